package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;

/** A dismissed refresh error row of the dashboard: the refresh status keeps showing the error. */
public class TicketErrorListener implements ErrorHolder.DismissListener {

    private final TicketDashboardPresenter presenter;

    public TicketErrorListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(String dismissKey) {
        presenter.onNoInternetError();
    }
}
