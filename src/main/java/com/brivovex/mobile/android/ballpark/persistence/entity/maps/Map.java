/*
 * Holds the map-level settings of a venue map as read by Gson: the bitmap and IMDF paths, the
 * imdfVenueID, the crs string, a default zoom and a bounding box.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Map {

    /**
     * List<Object> lets Gson choose each element's type, and JSON numbers become Double, so a box
     * of [1, 2] reads back as [1.0, 2.0].
     */
    @Expose
    @SerializedName("bbox")
    private List<Object> bbox = null;
    @Expose
    @SerializedName("bitmapPath")
    private String bitmapPath;
    @Expose
    @SerializedName("crs")
    private String crs;
    /**
     * Boxed Integer, so it is null when the key is missing and unboxing it without a check throws.
     */
    @Expose
    @SerializedName("defaultZoom")
    private Integer defaultZoom;
    @Expose
    @SerializedName("imdfPath")
    private String imdfPath;
    @Expose
    @SerializedName("imdfVenueID")
    private String imdfVenueID;

    public List<Object> getBbox() {
        return bbox;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public String getCrs() {
        return crs;
    }

    public Integer getDefaultZoom() {
        return defaultZoom;
    }

    public String getImdfPath() {
        return imdfPath;
    }

    public String getImdfVenueID() {
        return imdfVenueID;
    }

    public void setBbox(List<Object> bbox) {
        this.bbox = bbox;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setCrs(String crs) {
        this.crs = crs;
    }

    public void setDefaultZoom(Integer defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    public void setImdfPath(String imdfPath) {
        this.imdfPath = imdfPath;
    }

    public void setImdfVenueID(String imdfVenueID) {
        this.imdfVenueID = imdfVenueID;
    }
}
