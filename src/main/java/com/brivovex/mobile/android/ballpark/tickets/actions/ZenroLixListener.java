package com.brivovex.mobile.android.ballpark.tickets.actions;

import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;

/**
 * Actions on the linked ticket accounts (ZenroLix) rows of the ticket lists: unlink one account,
 * or link another (TicketAccountsFragment's names; TicketDashboardFragment's listener names the
 * same two actions onAccountSelected / onAccountsRequested).
 */
public interface ZenroLixListener {

    void onUnlinkAccount(ZenroLix account);

    void onLinkAccount();
}
