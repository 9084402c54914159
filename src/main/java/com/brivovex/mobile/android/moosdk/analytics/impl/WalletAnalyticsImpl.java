/*
 * Reports the wallet screen. The state and the back, add, edit and done clicks send empty maps.
 * The select, delete, remove-success and swipe-delete events send the extras the factory builds
 * from the chosen WalletItemBypass. Each call has its own map, and nothing is kept between calls
 * besides the two injected collaborators.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Wallet screen's states and actions, named "Moo: Wallet[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class WalletAnalyticsImpl implements WalletAnalytics {

    private final AnalyticEventTracker tracker;
    /**
     * Here the factory returns a whole map per wallet item rather than single values, so which
     * keys are sent is decided there, not in this class.
     */
    private final AnalyticExtrasFactory extrasFactory;

    public WalletAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackState() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: Wallet", extras);
    }

    @Override
    public void trackSelectCardClick(WalletItemBypass walletItemBypass) {
        // The map starts empty, so putAll copies the factory's entries without overwriting
        // anything. A null item leaves it empty, and the event is still sent.
        Map<String, String> extras = new HashMap<>();
        if (walletItemBypass != null) {
            // The entries are copied into the locally created map, so the map sent is the one made
            // here whether or not an item was given.
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(walletItemBypass));
        }
        tracker.sendTrackActionEvent("Moo: Wallet: Select Card Click", extras);
    }

    @Override
    public void trackBackClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Wallet: Back Click", extras);
    }

    @Override
    public void trackAddCardClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Wallet: Add Card Click", extras);
    }

    @Override
    public void trackEditClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Wallet: Edit Click", extras);
    }

    @Override
    public void trackDeleteClick(WalletItemBypass walletItemBypass) {
        Map<String, String> extras = new HashMap<>();
        if (walletItemBypass != null) {
            // Delete click, swipe delete and remove success carry identical item extras; only the
            // event name shows whether removal began by button or by swipe, or had finished.
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(walletItemBypass));
        }
        tracker.sendTrackActionEvent("Moo: Wallet: Delete Click", extras);
    }

    @Override
    public void trackDoneClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: Wallet: Done Click", extras);
    }

    @Override
    public void trackRemoveSuccess(WalletItemBypass walletItemBypass) {
        Map<String, String> extras = new HashMap<>();
        if (walletItemBypass != null) {
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(walletItemBypass));
        }
        tracker.sendTrackActionEvent("Moo: Wallet: Remove Success", extras);
    }

    @Override
    public void trackSwipeDelete(WalletItemBypass walletItemBypass) {
        Map<String, String> extras = new HashMap<>();
        if (walletItemBypass != null) {
            extras.putAll(extrasFactory.makeWalletItemTypeExtras(walletItemBypass));
        }
        tracker.sendTrackActionEvent("Moo: Wallet: Swipe Delete", extras);
    }
}
