package com.brivovex.mobile.android.ballpark.tickets.views;

/**
 * The ticket screen (TicketFragment), as TicketCardPresenter drives it from the ticket card's
 * controls.
 */
public interface TicketCardListener {

    /** Asks the user to confirm cancelling the ticket's pending forward. */
    void showCancelForwardDialog();

    /** Shows the ticket's terms. */
    void showTerms();
}
