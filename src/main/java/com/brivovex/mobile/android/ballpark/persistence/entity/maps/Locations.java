package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "locations" object of a venue's POI file, a GeoJSON feature collection: the venue's points
 * of interest, which the venue map lists and pins.
 */
public class Locations {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("features")
    private List<Feature> features = null;

    public String getType() {
        return type;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
