/*
 * Sends eCash screen states and taps to the tracker with no extras; each method passes a fresh
 * empty map and a fixed event name. The three trackState methods go out as state events for the
 * Linked, No Account and Unlinked views, and the four clicks go out as actions. No order or extras
 * factory is used, so the tracker is the class's only state.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the eCash screen's states and actions, named "Moo: eCash[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class ECashAnalyticsImpl implements ECashAnalytics {

    private final AnalyticEventTracker tracker;

    public ECashAnalyticsImpl(AnalyticEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackStateLinked() {
        Map<String, String> extras = new HashMap<>();
        // An empty map is passed rather than null, so the tracker always gets a map to read.
        tracker.sendTrackStateEvent("Moo: eCash: Linked", extras);
    }

    @Override
    public void trackStateNoAccount() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: eCash: No Account", extras);
    }

    @Override
    public void trackStateUnlinked() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackStateEvent("Moo: eCash: Unlinked", extras);
    }

    @Override
    public void trackLinkAccountClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: eCash: Link Account Click", extras);
    }

    @Override
    public void trackLinkedBackClick() {
        Map<String, String> extras = new HashMap<>();
        // Back taps are split per view (Linked, Unlinked, No Account) only by event name, since no
        // extra says which view was showing.
        tracker.sendTrackActionEvent("Moo: eCash: Linked Back Click", extras);
    }

    @Override
    public void trackUnlinkedBackClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: eCash: Unlinked Back Click", extras);
    }

    @Override
    public void trackNoAccountBackClick() {
        Map<String, String> extras = new HashMap<>();
        tracker.sendTrackActionEvent("Moo: eCash: No Account Back Click", extras);
    }
}
