package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

/**
 * Told when the user taps a ticket row (the event it is for, and the ticket).
 */
public interface TicketClickListener {
    void onTicketClicked(Event event, Ticket ticket);
}
