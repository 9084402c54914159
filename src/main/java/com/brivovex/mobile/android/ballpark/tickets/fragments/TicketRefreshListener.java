package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;

/** Pull-to-refresh on the dashboard: the presenter fetches the summaries, ignoring ticket errors. */
public class TicketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final TicketDashboardPresenter presenter;

    public TicketRefreshListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.fetchSummaries(true);
    }
}
