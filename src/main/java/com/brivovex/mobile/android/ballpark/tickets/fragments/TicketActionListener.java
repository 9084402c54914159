package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketDashboardPresenter;

/**
 * The dashboard's ticket buttons (upgrade, buy, manage): upgrading and buying open the upcoming
 * events, managing opens the linked ticket accounts.
 */
public class TicketActionListener implements com.brivovex.mobile.android.ballpark.tickets.actions.TicketActionListener {

    private final TicketDashboardPresenter presenter;

    public TicketActionListener(TicketDashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpgradeClick() {
        presenter.openUpcomingTickets();
    }

    @Override
    public void onBuyClick() {
        presenter.openUpcomingTickets();
    }

    @Override
    public void onManageClick() {
        presenter.openTicketAccounts();
    }
}
