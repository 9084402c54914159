package app.viewmodel;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import java.util.List;

/**
 * Holds the ticket lists, message and title. Setters pass values into the holders, and getters
 * return the holder objects themselves.
 */
public class TicketForwardViewModel2 extends m4.g0_2 {
    public m4.w_2<List<TicketForward>> tickets = new m4.w_2<>();
    public m4.w_2<List<TicketForward>> forwardedTickets = new m4.w_2<>();
    public m4.w_2<String> message = new m4.w_2<>();
    public m4.w_2<String> title = new m4.w_2<>();

    public void setTickets(List<TicketForward> tickets) {
        this.tickets.q(tickets);
    }

    public m4.w_2<List<TicketForward>> getForwardedTickets() {
        return forwardedTickets;
    }

    public m4.w_2<String> getMessage() {
        return message;
    }

    public m4.w_2<List<TicketForward>> getTickets() {
        return tickets;
    }

    public void setForwardedTickets(List<TicketForward> forwardedTickets) {
        this.forwardedTickets.q(forwardedTickets);
    }

    public void setMessage(String message) {
        this.message.q( message);
    }
}
