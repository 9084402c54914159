package com.brivovex.mobile.android.ballpark.tickets.actions;

/**
 * The upgrade, buy and manage actions of the ticket buttons row (TicketButtonsView).
 */
public interface TicketActionListener {

    void onUpgradeClick();

    void onBuyClick();

    void onManageClick();
}
