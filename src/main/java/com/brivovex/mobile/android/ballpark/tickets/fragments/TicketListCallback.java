package com.brivovex.mobile.android.ballpark.tickets.fragments;

import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

import java.util.ArrayList;

/**
 * Told by TicketListFragment what its activity's toolbar and transfer screens show: the forward
 * menu while a ticket can be forwarded, the selection count, and the chosen tickets' transfer (by
 * email, or to another app).
 */
public interface TicketListCallback {

    void showForwardMenu();

    void hideForwardMenu();

    void onSelectionCountChanged(int count);

    void onTransferTickets(ArrayList<Ticket> selectedTicketList);

    void onTransferTicketsViaOther(ArrayList<Ticket> selectedTicketList);

    void resetTitle();

    void showCloseIcon();
}
