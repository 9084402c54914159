package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;

/**
 * Told when the user taps a row of a forwarded (transferred) ticket.
 */
public interface ForwardListener {
    void onForwardClicked(Event event, TicketForward forward, ForwardedTicket forwardedTicket);
}
