/*
 * Declares inserting a Ticket and observing the tickets that match a list of confirmation numbers.
 */
package app.ballpark.db;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket;

import java.util.List;

public interface TicketDao {

    void insert(Ticket ticket);

    LiveData<List<Ticket>> loadTickets(List<String> ticketConfirmationNumbers);


}
