/*
 * Mutable event holder whose setters return this, so calls can be chained.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

public class AnalyticEvent {

    private String state;
    private Location location;
    /**
     * Starts as an empty HashMap, but setExtras can replace it with null or with a map the caller
     * still holds. getExtras returns the field itself, so changes made through it reach the event.
     */
    private Map<String, String> extras = new HashMap<>();

    public String getState() {
        return state;
    }

    public AnalyticEvent setState(String state) {
        this.state = state;
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public AnalyticEvent setLocation(Location location) {
        this.location = location;
        return this;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public AnalyticEvent setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }
}
