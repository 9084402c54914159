package com.brivovex.mobile.android.ballpark.maps.models;

/**
 * One level of the ballpark's amenity map: its name and its number, which names the level's map image.
 */
public class MapLevel {
    String name;
    int number;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
