package com.brivovex.mobile.android.moosdk.client;

import android.location.Location;

import java.util.Map;

/**
 * Implemented by the host app to receive the SDK's analytics: screen states, user actions and
 * location updates, each with its extras.
 */
public interface MooAnalyticsTracker {

    void trackState(String state, Map<String, String> extras);

    void trackAction(String action, Map<String, String> extras);

    void trackLocation(Location location, Map<String, String> extras);
}
