package com.brivovex.mobile.android.moosdk.analytics;

import java.util.Map;

/**
 * Interface defining the methods for sending events to analytics.
 */
public interface AnalyticEventTracker {
    /**
     * Each call tracks one state, action or location event; extras are extra key/value pairs sent
     * with it.
     */
    void sendTrackStateEvent(String state, Map<String, String> extras);
    void sendTrackActionEvent(String state, Map<String, String> extras);
    void sendTrackLocationEvent(String state, Map<String, String> extras);
}
