package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;

/**
 * What the ticket rows ask of the screen that lists them to move on: LoyaltyHolder's manage-tickets row opens
 * the ballpark's manage-tickets page for the row's event.
 */
public interface TicketNavigator {

    void openManageTickets(Context context, Event event);
}
