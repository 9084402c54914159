package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.view.View;

import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;

/** The dashboard's retry row after a failed refresh: the presenter fetches the summaries again. */
public class TicketRetryListener implements View.OnClickListener {

    private final TicketDashboardPresenter presenter;

    public TicketRetryListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.fetchSummaries(false);
    }
}
