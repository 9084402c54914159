/*
 * Lists what the dashboard's host does for it. Some methods open ticket screens at once, others
 * only build an Intent and return it so the dashboard can start it itself, and
 * updateTicketIndicator reports a has-tickets change back to the host.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.content.Intent;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * Implemented by the activity that hosts TicketDashboardFragment (MainActivity): opens the ticket
 * screens and builds the intents that the dashboard starts.
 */
public interface TicketDashboardCallback {

    void openTicketList(Ballpark ballpark, Event event);

    void openTicketListWithFlag(Ballpark ballpark, Event event, boolean showListByDefault);

    void onBuyTicketsClicked(Ballpark ballpark, Event event);

    /**
     * There are two ways to reach an event's screen: from a schedule entry the caller already
     * holds, or from just its id.
     */
    void openScheduleEvent(Ballpark ballpark, TicketScheduleEvent event);

    void openEventById(Ballpark ballpark, String eventId);

    /**
     * The create methods only build an Intent; starting it is left to the caller.
     */
    Intent createUpcomingTicketsIntent(Ballpark ballpark);

    Intent createUpcomingTicketedIntent(Ballpark ballpark);

    Intent createScanTicketsIntent(Ballpark ballpark, Event event, Ticket ticket);

    Intent createReceivedTransfersIntent(String selectedTransferEventId);

    Intent createSentTransfersIntent(String selectedTransferEventId);

    Intent createAccountsIntent(Ballpark selectedBallpark);

    Intent createEmbeddedWebIntent(Ballpark selectedBallpark, String url, String navTitle);

    Intent createTierWebIntent(String venueGaId, Tier selectedTier, Ballpark selectedBallpark);

    /** Called when the dashboard finds that the user's has-tickets state changed. */
    void updateTicketIndicator(boolean showNotification);
}
