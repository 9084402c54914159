/*
 * Top-level venue map payload as read by Gson: a config version, venue id and name, plus the map
 * settings, levels, concepts and locations. Every JSON-backed field is a boxed value or a
 * reference, so it stays null when its key is absent, and callers check for null before using it.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MAPPoi {

    /**
     * Double, so a fractional version such as 1.5 is kept as it is.
     */
    @Expose
    @SerializedName("configVersion")
    private Double configVersion;
    @Expose
    @SerializedName("concepts")
    private List<Concept> concepts = null;
    @Expose
    @SerializedName("levels")
    private List<Level> levels = null;
    @Expose
    @SerializedName("locations")
    private Locations locations;
    /**
     * Map here is this package's Map class, not java.util.Map, because java.util.List is the only
     * java.util type imported.
     */
    @Expose
    @SerializedName("map")
    private Map map;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("venueID")
    private Integer venueID;

    private boolean miscError = false;

    public List<Concept> getConcepts() {
        return concepts;
    }

    public Double getConfigVersion() {
        return configVersion;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public Locations getLocations() {
        return locations;
    }

    public Map getMap() {
        return map;
    }

    public String getName() {
        return name;
    }

    public Integer getVenueID() {
        return venueID;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setConcepts(List<Concept> concepts) {
        this.concepts = concepts;
    }

    public void setConfigVersion(Double configVersion) {
        this.configVersion = configVersion;
    }

    public void setLevels(List<Level> levels) {
        this.levels = levels;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVenueID(Integer venueID) {
        this.venueID = venueID;
    }
}
