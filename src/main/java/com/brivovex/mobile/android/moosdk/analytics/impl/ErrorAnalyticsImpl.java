/*
 * Reports a Throwable to the tracker as one action event named "Moo: Error: Error". The extras
 * factory builds the details text, and a code is added when the throwable provides one. Each call
 * builds its own map, and the tracker and factory are the only state.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Error screen's states and actions, named "Moo: Error[: ...]", with the ids of the
 * orders, locations and items involved as extras.
 */
public class ErrorAnalyticsImpl implements ErrorAnalytics {

    private final AnalyticEventTracker tracker;
    private final AnalyticExtrasFactory extrasFactory;

    public ErrorAnalyticsImpl(AnalyticEventTracker tracker, AnalyticExtrasFactory extrasFactory) {
        this.tracker = tracker;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public void trackError(Throwable t) {
        Map<String, String> extras = new HashMap<>();
        // The details key is always present; how the text is built from t is left to the extras
        // factory.
        extras.put("error.details", extrasFactory.makeErrorTrackDetails(t));
        // Only throwables that also implement ErrorCodeProvider add "error.code". For any other
        // throwable, and for a null t because instanceof is then false, the key is left out rather
        // than sent empty.
        if (t instanceof ErrorCodeProvider) {
            extras.put("error.code", String.valueOf(((ErrorCodeProvider) t).getCode()));
        }
        tracker.sendTrackActionEvent("Moo: Error: Error", extras);
    }
}
