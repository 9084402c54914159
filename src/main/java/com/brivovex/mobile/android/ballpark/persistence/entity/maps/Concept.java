/*
 * Describes one point-of-interest concept of a venue map; Gson fills it from the key named in each
 * @SerializedName, and MAPPoi lists these in its concepts field. Most keys match their field names
 * exactly, and subHeader is the one exception. The three string lists start null like the other
 * fields, so callers must handle null as well as empty lists.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Concept {

    /**
     * actionText and actionURL are stored as given; nothing here checks that the URL is well
     * formed.
     */
    @Expose
    @SerializedName("actionText")
    private String actionText;
    @Expose
    @SerializedName("actionURL")
    private String actionURL;
    @Expose
    @SerializedName("category")
    private String category;
    /**
     * CustomAttribute entries; null when the key is missing.
     */
    @Expose
    @SerializedName("customAttributes")
    private List<CustomAttribute> customAttributes;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Boxed Integer, so it is null when the key is absent and unboxing it without a check throws.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("menuId")
    private String menuId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("sponsorImageURL")
    private String sponsorImageURL;
    @Expose
    @SerializedName("subCategory")
    private String subCategory;
    /**
     * The JSON key is all lower case, unlike the field, and must stay that way for the value to be
     * read.
     */
    @Expose
    @SerializedName("subheader")
    private String subHeader;
    /**
     * Set to null explicitly, so a missing key leaves null rather than an empty list; the same
     * holds for customKeywords and features.
     */
    @Expose
    @SerializedName("keywords")
    private List<String> keywords = null;
    @Expose
    @SerializedName("customKeywords")
    private List<String> customKeywords = null;
    @Expose
    @SerializedName("features")
    private List<String> features = null;

    public String getActionText() {
        return actionText;
    }

    public String getActionURL() {
        return actionURL;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by later calls.
     */
    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public List<String> getCustomKeywords() {
        return customKeywords;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getFeatures() {
        return features;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public String getSponsorImageURL() {
        return sponsorImageURL;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomAttributes(List<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setCustomKeywords(List<String> customKeywords) {
        this.customKeywords = customKeywords;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSponsorImageURL(String sponsorImageURL) {
        this.sponsorImageURL = sponsorImageURL;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

}
