/*
 * Adapts the forward-row click interface to TicketDashboardPresenter.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ForwardListener;

/** A tapped forwarded ticket of the dashboard: the presenter opens the sent transfers at its event. */
public class TicketForwardListener implements ForwardListener {

    private final TicketDashboardPresenter presenter;

    public TicketForwardListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onForwardClicked(Event event, TicketForward forward, ForwardedTicket forwardedTicket) {
        // Only the forward is passed on; the event and forwarded-ticket arguments are dropped, and
        // openSentTickets takes the gamePk from forward.getEvent(), sending null when that event
        // is missing.
        presenter.openSentTickets(forward);
    }
}
