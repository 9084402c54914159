/*
 * Adapts the event-row click interface to TicketDashboardPresenter: each tapped EventSummary goes
 * unchanged to presenter.onEventClicked, which picks the tickets, purchase or event screen.
 * TicketPurchaseListener reuses this behaviour for rows without tickets.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.EventClickListener;

/** The dashboard's event rows: a tapped event goes to the presenter. */
public class TicketEventListener implements EventClickListener {

    private final TicketDashboardPresenter presenter;

    public TicketEventListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventClicked(EventSummary eventSummary) {
        presenter.onEventClicked(eventSummary);
    }
}
