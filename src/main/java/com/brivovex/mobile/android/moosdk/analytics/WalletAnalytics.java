/*
 * Declares wallet hooks. Those about one card take its WalletItemBypass, and the rest take no
 * arguments.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;

public interface WalletAnalytics
{
    void trackState();
    void trackSelectCardClick(WalletItemBypass walletItemBypass);
    void trackBackClick();
    void trackAddCardClick();
    void trackEditClick();
    void trackDeleteClick(WalletItemBypass walletItemBypass);
    void trackDoneClick();
    void trackRemoveSuccess(WalletItemBypass walletItemBypass);
    void trackSwipeDelete(WalletItemBypass walletItemBypass);
}
