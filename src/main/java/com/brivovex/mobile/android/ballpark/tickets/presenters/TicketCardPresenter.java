package com.brivovex.mobile.android.ballpark.tickets.presenters;

import com.brivovex.mobile.android.ballpark.tickets.views.TicketCardListener;

/**
 * Handles the ticket card's controls (TicketCardLayout) for the ticket screen: the cancel button
 * of a pending forward asks for confirmation first, the terms icon shows the terms.
 */
public class TicketCardPresenter {

    private final TicketCardListener view;

    public TicketCardPresenter(TicketCardListener view) {
        this.view = view;
    }

    public void onCancelClicked() {
        view.showCancelForwardDialog();
    }

    public void onTermsClicked() {
        view.showTerms();
    }
}
