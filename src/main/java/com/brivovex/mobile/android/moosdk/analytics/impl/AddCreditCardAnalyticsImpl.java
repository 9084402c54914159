/*
 * Reports the add-card screen: one state event when it shows, and action events for back, the add
 * button and a successful add. The last two are tagged with the wallet item's extras from the
 * factory.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Add Card screen's states and actions, named "Moo: Add Card[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class AddCreditCardAnalyticsImpl implements AddCreditCardAnalytics {

    private final AnalyticEventTracker tracker;
    private final AnalyticExtrasFactory extrasFactory;

    public AddCreditCardAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState() {
        // An empty map is still passed, so the tracker always receives a non-null extras map.
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Add Card", extras);
    }

    @Override
    public void trackBackClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Add Card: Back Click", extras);
    }

    @Override
    public void trackAddCardButtonClick(WalletItemBypass wlletItem) {
        Map<String, String> extras = new HashMap<>();
        // A null wallet item still sends the event, just without wallet extras; with
        // AnalyticExtrasFactoryImpl those extras are wallet.cardType and wallet.uuid.
        if (wlletItem != null) {
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(wlletItem));
        }
        tracker.sendTrackActionEvent("Moo: Add Card: Add Card Button Click", extras);
    }

    @Override
    public void trackAddCardSuccess(WalletItemBypass wlletItem) {
        Map<String, String> extras = new HashMap<>();
        // Same null handling as the button click, so success is reported even when no wallet item
        // is known.
        if (wlletItem != null) {
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(wlletItem));
        }
        tracker.sendTrackActionEvent("Moo: Add Card: Add Card Success", extras);
    }
}
