/*
 * Holds a list of Location objects along with the inherited message. The list is stored and
 * returned as given, so it is null until set and is not copied.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;
import java.util.List;

/**
 * The Bypass locations list response.
 */
public class Locations extends BaseApiModel {

    private List<Location> locations;

    public Locations() {
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }
}
