/*
 * Pairs an event ticket with a quantity and exposes an event identifier chosen by ticket kind.
 */
package ticketdetails;

import androidx.annotation.NonNull;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;

public class TicketItem {

    public final EventTicket ticket;
    public final int quantity;

    public TicketItem(@NonNull EventTicket ticket, int quantity) {
        this.ticket = ticket;
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public EventTicket getTicket() {
        return ticket;
    }

    /**
     * Host tickets use the disco event id; all other tickets use the plain event id.
     */
    public String getEventIdentifier() {
        return ticket.isHostTicket() ? ticket.getDiscoEventId() : ticket.getEventId();
    }

}
