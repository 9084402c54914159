/*
 * Holds a list of Ticket objects with an int position, as a Serializable value that can also be
 * created empty.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import java.io.Serializable;
import java.util.List;

public class TicketModel implements Serializable {

    int position;
    List<Ticket> tickets;

    public TicketModel(List<Ticket> tickets, int position) {
        this.tickets = tickets;
        this.position = position;
    }

    public TicketModel() {
    }

    public int getPosition() {
        return position;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    /**
     * Returns true for every instance; it reads no field.
     */
    public boolean isTicketed() {
        return true;
    }
}
