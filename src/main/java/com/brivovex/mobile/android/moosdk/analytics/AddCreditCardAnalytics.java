/*
 * Declares hooks for a state event, a back click, and add-card click and success events, the last
 * two taking a non-null wallet item.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import androidx.annotation.NonNull;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;

public interface AddCreditCardAnalytics
{
    void trackState();
    void trackBackClick();
    void trackAddCardButtonClick(@NonNull WalletItemBypass wlletItem);
    void trackAddCardSuccess(@NonNull WalletItemBypass wlletItem);
}
