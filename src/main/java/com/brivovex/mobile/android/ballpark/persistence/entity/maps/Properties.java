/*
 * Holds the properties of one map location as read by Gson: the ids of a concept and a level, plus
 * a nearSection value.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Properties {

    @Expose
    @SerializedName("conceptID")
    private Integer conceptID;
    @Expose
    @SerializedName("levelID")
    private Integer levelID;
    /**
     * Typed Object, so Gson stores whatever the JSON holds (a String, a Double for numbers, a
     * Boolean, a List, a Map or null); callers must check its type before casting.
     */
    @Expose
    @SerializedName("nearSection")
    private Object nearSection;

    public Integer getConceptID() {
        return conceptID;
    }

    public Integer getLevelID() {
        return levelID;
    }

    public Object getNearSection() {
        return nearSection;
    }

    public void setConceptID(Integer conceptID) {
        this.conceptID = conceptID;
    }

    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }

    public void setNearSection(Object nearSection) {
        this.nearSection = nearSection;
    }

}
