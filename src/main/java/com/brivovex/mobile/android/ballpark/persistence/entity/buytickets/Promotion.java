/*
 * Holds one promotion offer as read from JSON. Gson fills each private field from the snake_case
 * key named in its @SerializedName, and the getters and setters only read and write those fields
 * without checks. Every value, including sizes, flags and the sort key, is kept as a raw String,
 * and any key absent from the JSON leaves its field null. The copy constructor is what
 * PromotionList uses to give a list its own Promotion instances.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * String, which is itself serializable, so no field blocks it.
 */
public class Promotion implements Serializable {

    @SerializedName("alt_page_url")
    private String mAltPageUrl;

    @SerializedName("description")
    private String mDescription;

    /**
     * Kept as text rather than a boolean, so a reader checking it has to compare strings, and null
     * means the key was missing.
     */
    @SerializedName("display_if_past")
    private String mDisplayIfPast;

    @SerializedName("distribution")
    private String mDistribution;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("info")
    private String mInfo;

    @SerializedName("offer_group_name")
    private String mOfferGroupName;

    @SerializedName("offer_id")
    private String mOfferId;

    @SerializedName("offer_name")
    private String mOfferName;

    @SerializedName("offer_type")
    private String mOfferType;

    @SerializedName("other")
    private String mOther;

    /**
     * Height and width arrive as strings and turning them into numbers is left to callers; a parse
     * such as Integer.parseInt throws on null, empty or non-numeric text.
     */
    @SerializedName("pop_up_height")
    private String mPopUpHeight;

    @SerializedName("pop_up_width")
    private String mPopUpWidth;

    @SerializedName("presented_by")
    private String mPresentedBy;

    @SerializedName("show_popup")
    private String mShowPopup;

    /**
     * Held as a String, so ordering by it with compareTo is lexicographic: "10" sorts before "9"
     * unless it is converted to a number first.
     */
    @SerializedName("sort_key")
    private String mSortKey;

    @SerializedName("team_id")
    private String mTeamId;

    @SerializedName("thumbnail")
    private String mThumbnail;

    /**
     * Uses the same JSON key as the tlink field in TicketLink.
     */
    @SerializedName("tlink")
    private String mTlink;

    public String getAltPageUrl() {
        return mAltPageUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDisplayIfPast() {
        return mDisplayIfPast;
    }

    public String getDistribution() {
        return mDistribution;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getOfferGroupName() {
        return mOfferGroupName;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public String getOfferName() {
        return mOfferName;
    }

    public String getOfferType() {
        return mOfferType;
    }

    public String getOther() {
        return mOther;
    }

    public String getPopUpHeight() {
        return mPopUpHeight;
    }

    public String getPopUpWidth() {
        return mPopUpWidth;
    }

    public String getPresentedBy() {
        return mPresentedBy;
    }

    public String getShowPopup() {
        return mShowPopup;
    }

    public String getSortKey() {
        return mSortKey;
    }

    public String getTeamId() {
        return mTeamId;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getTlink() {
        return mTlink;
    }

    public void setAltPageUrl(String pAltPageUrl) {
        mAltPageUrl = pAltPageUrl;
    }

    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    public void setDisplayIfPast(String pDisplayIfPast) {
        mDisplayIfPast = pDisplayIfPast;
    }

    public void setDistribution(String pDistribution) {
        mDistribution = pDistribution;
    }

    public void setImageUrl(String pImageUrl) {
        mImageUrl = pImageUrl;
    }

    public void setInfo(String pInfo) {
        mInfo = pInfo;
    }

    public void setOfferGroupName(String pOfferGroupName) {
        mOfferGroupName = pOfferGroupName;
    }

    public void setOfferId(String pOfferId) {
        mOfferId = pOfferId;
    }

    public void setOfferName(String pOfferName) {
        mOfferName = pOfferName;
    }

    public void setOfferType(String pOfferType) {
        mOfferType = pOfferType;
    }

    public void setOther(String pOther) {
        mOther = pOther;
    }

    public void setPopUpHeight(String pPopUpHeight) {
        mPopUpHeight = pPopUpHeight;
    }

    public void setPopUpWidth(String pPopUpWidth) {
        mPopUpWidth = pPopUpWidth;
    }

    public void setPresentedBy(String pPresentedBy) {
        mPresentedBy = pPresentedBy;
    }

    public void setShowPopup(String pShowPopup) {
        mShowPopup = pShowPopup;
    }

    public void setSortKey(String pSortKey) {
        mSortKey = pSortKey;
    }

    public void setTeamId(String pTeamId) {
        mTeamId = pTeamId;
    }

    public void setThumbnail(String pThumbnail) {
        mThumbnail = pThumbnail;
    }

    public void setTlink(String pTlink) {
        mTlink = pTlink;
    }

    /**
     * Copies each of the nineteen fields by reference; because Strings are immutable, later setter
     * calls on either object do not affect the other. A field added to the class must also be
     * copied here or copies will carry null for it, and a null argument throws
     * NullPointerException.
     */
    public Promotion(Promotion promotion){
        mAltPageUrl = promotion.mAltPageUrl;
        mDescription = promotion.mDescription;
        mDisplayIfPast = promotion.mDisplayIfPast;
        mDistribution = promotion.mDistribution;
        mImageUrl = promotion.mImageUrl;
        mInfo = promotion.mInfo;
        mOfferGroupName = promotion.mOfferGroupName;
        mOfferId = promotion.mOfferId;
        mOfferName = promotion.mOfferName;
        mOfferType = promotion.mOfferType;
        mOther = promotion.mOther;
        mPopUpHeight = promotion.mPopUpHeight;
        mPopUpWidth = promotion.mPopUpWidth;
        mPresentedBy = promotion.mPresentedBy;
        mShowPopup = promotion.mShowPopup;
        mSortKey = promotion.mSortKey;
        mTeamId = promotion.mTeamId;
        mThumbnail = promotion.mThumbnail;
        mTlink = promotion.mTlink;
    }

    /**
     * Declaring the copy constructor removes Java's implicit no-argument constructor, so this one
     * restores it for new Promotion() and for Gson, which uses a no-argument constructor when one
     * exists.
     */
    public Promotion() {
    }
}
