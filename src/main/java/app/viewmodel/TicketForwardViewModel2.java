/*
 * Holds ticket-forwarding screen state as observable values. There are two ticket lists, one for
 * tickets and one for forwarded tickets, plus a message and a title. The setters publish through
 * setValue, so they must run on the main thread, and observers receive each new value. The title
 * is reachable only through its public field.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import java.util.List;

public class TicketForwardViewModel2 extends ViewModel {
    /**
     * Fed by setTickets. Observers get the list instance as passed, not a copy made here.
     */
    public MutableLiveData<List<TicketForward>> tickets = new MutableLiveData<>();
    public MutableLiveData<List<TicketForward>> forwardedTickets = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();

    public void setTickets(List<TicketForward> tickets) {
        this.tickets.setValue(tickets);
    }

    public MutableLiveData<List<TicketForward>> getForwardedTickets() {
        return forwardedTickets;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<List<TicketForward>> getTickets() {
        return tickets;
    }

    /**
     * Publishing replaces the previous forwarded list wholesale instead of merging with it.
     */
    public void setForwardedTickets(List<TicketForward> forwardedTickets) {
        this.forwardedTickets.setValue(forwardedTickets);
    }

    public void setMessage(String message) {
        this.message.setValue( message);
    }
}
