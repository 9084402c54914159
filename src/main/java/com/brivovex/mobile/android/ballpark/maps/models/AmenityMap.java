package com.brivovex.mobile.android.ballpark.maps.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A ballpark's amenity map as AmenityMapService returns it: {"levels": [{"name", "number"}], "items":
 * [{"name", "places": [{"id", "name", "location", "level", "x", "y", "icon", "menu"}]}]}.
 */
public class AmenityMap {
    List<MapLevel> levels;
    List<MapItem> items;

    public List<MapLevel> getLevels() {
        return levels != null ? levels : new ArrayList<MapLevel>();
    }

    public List<MapItem> getItems() {
        return items != null ? items : new ArrayList<MapItem>();
    }

    /** Gives each place the name of the item that lists it, as its type. */
    public void linkPlaces() {
        for (MapItem item : getItems()) {
            for (MapPlace place : item.getPlaces()) {
                place.type = item.getName();
            }
        }
    }

    /** The level with the given number, or null. */
    public MapLevel getLevel(int number) {
        for (MapLevel level : getLevels()) {
            if (level.getNumber() == number) {
                return level;
            }
        }
        return null;
    }

    /** The item that lists the place, or null. */
    public MapItem getItemOf(MapPlace place) {
        for (MapItem item : getItems()) {
            if (item.getPlaces().contains(place)) {
                return item;
            }
        }
        return null;
    }

    /** The item with the given name (ignoring case), or null. */
    public MapItem getItemNamed(String name) {
        for (MapItem item : getItems()) {
            if (item.getName() != null && item.getName().equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }
}
