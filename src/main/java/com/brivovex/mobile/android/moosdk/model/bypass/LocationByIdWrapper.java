/*
 * Holds a single Location along with the message inherited from BaseApiModel. The no-argument
 * constructor and setter let it be filled field by field, and location stays null until set.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

/**
 * The Bypass response for one location.
 */
public class LocationByIdWrapper extends BaseApiModel {

    private Location location;

    public LocationByIdWrapper() {
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
