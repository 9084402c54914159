package com.brivovex.mobile.android.ballpark.maps.models;

import com.brivovex.mobile.android.ballpark.maps.views.MapMarker;

/**
 * One place on the amenity map (a stand, a restroom, ...): its name, its location text ("Section 105"), the
 * number of its level, its position in the level image's pixels and its icon; id names its menu page when
 * menu is set.
 */
public class MapPlace implements MapMarker {
    String id;
    String name;
    String location;
    int level;
    float x;
    float y;
    String icon;
    boolean menu;
    /** The name of the item that lists the place (AmenityMap.linkPlaces). */
    transient String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public boolean hasMenu() {
        return menu;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public String getIconName() {
        return icon;
    }
}
