package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.EventClickListener;

/** The dashboard's event rows without tickets (their buy action): the presenter opens the purchase or the event. */
public class TicketPurchaseListener implements EventClickListener {

    private final TicketDashboardPresenter presenter;

    public TicketPurchaseListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventClicked(EventSummary eventSummary) {
        presenter.onEventClicked(eventSummary);
    }
}
