package com.brivovex.mobile.android.ballpark.tickets.fragments;

/**
 * The ticket list as its activity drives it (TicketListFragment): the forward mode's multi-select
 * is entered from the toolbar and left on back.
 */
public interface TicketListListener {

    void enterMultiSelectMode();

    void exitMultiSelectMode();
}
