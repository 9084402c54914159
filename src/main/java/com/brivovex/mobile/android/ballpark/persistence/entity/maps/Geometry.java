/*
 * Holds the point geometry of one venue-map feature as Gson fills it, and the setters let code
 * build or replace a point. The @Expose marks matter only when the Gson instance excludes
 * unannotated fields.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A GeoJSON point: coordinates are longitude first, then latitude.
 */
public class Geometry {
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Stays null when the JSON has no "coordinates" key, so a reader must check for null and for a
     * list shorter than two.
     */
    @Expose
    @SerializedName("coordinates")
    private List<Double> coordinates = null;

    public String getType() {
        return type;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
