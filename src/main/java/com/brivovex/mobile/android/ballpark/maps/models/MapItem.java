package com.brivovex.mobile.android.ballpark.maps.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of amenity in the directory ("Restrooms", "Hot Dogs"): its name and its places on every level.
 */
public class MapItem {
    String name;
    List<MapPlace> places;

    public String getName() {
        return name;
    }

    public List<MapPlace> getPlaces() {
        return places != null ? places : new ArrayList<MapPlace>();
    }
}
