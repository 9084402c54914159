package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;

/**
 * Where a tap on an upcoming event leads (implemented by TicketListActivity): the user's tickets
 * for it, its event screen, or buying tickets for it.
 */
public interface EventNavigator {

    void onShowTickets(Ballpark ballpark, Event event);

    void onShowEvent(Ballpark ballpark, Event event);

    void onBuyTickets(Ballpark ballpark, Event event);
}
