/*
 * Describes one floor level of a venue map as read by Gson, tying a bitmap URL and an imdfUUID to
 * an id, name, description and ordinal.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {
    @Expose
    @SerializedName("bitmapURL")
    private String bitmapURL;
    @Expose
    @SerializedName("default")
    private Boolean isDefault;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("imdfUUID")
    private String imdfUUID;
    /**
     * Read from the "description" key even though the field is named levelDescription.
     */
    @Expose
    @SerializedName("description")
    private String levelDescription;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * id, ordinal and isDefault are boxed, so each is null when its key is missing and unboxing it
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("ordinal")
    private Integer ordinal;

    public String getBitmapURL() {
        return bitmapURL;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public Integer getId() {
        return id;
    }

    public String getImdfUUID() {
        return imdfUUID;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public String getName() {
        return name;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setBitmapURL(String bitmapURL) {
        this.bitmapURL = bitmapURL;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImdfUUID(String imdfUUID) {
        this.imdfUUID = imdfUUID;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }
}
