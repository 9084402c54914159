package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

/**
 * The activity that hosts TicketListFragment (TicketListActivity): opens a tapped ticket's scan
 * screen for the fragment's result.
 */
public interface TicketListHost {

    void showTicketScan(Fragment fragment, Ballpark ballpark, Event event, Ticket ticket, int requestCode);
}
