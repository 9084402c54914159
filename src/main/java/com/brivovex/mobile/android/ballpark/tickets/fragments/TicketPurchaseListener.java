package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;

/** The dashboard's event rows without tickets (their buy action): the presenter opens the purchase or the event. */
public class TicketPurchaseListener extends TicketEventListener {

    public TicketPurchaseListener(TicketDashboardPresenter presenter) {
        super(presenter);
    }
}
