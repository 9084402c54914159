package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of interest of the venue map, a GeoJSON feature of the POI file's "locations"
 * collection: its id, point geometry and properties (concept, level, near section).
 */
public class Feature {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("geometry")
    private Geometry geometry;

    @Expose
    @SerializedName("properties")
    private Properties properties;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
