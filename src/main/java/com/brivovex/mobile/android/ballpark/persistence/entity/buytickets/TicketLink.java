/*
 * Holds one ticket link record that Gson fills from the snake_case keys in each @SerializedName;
 * the getters and setters read and write the seven String fields with no checks, and keys missing
 * from the JSON stay null.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike Promotion it does not implement Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException.
 */
public class TicketLink {

    /**
     * On-sale start and end dates are stored as the raw JSON text; nothing here parses or compares
     * them, so any date logic works on whatever format the feed sends.
     */
    @SerializedName("on_sale_end_date")
    private String mOnSaleEndDate;

    @SerializedName("on_sale_start_date")
    private String mOnSaleStartDate;

    @SerializedName("site_section")
    private String mSiteSection;

    @SerializedName("sub_category")
    private String mSubCategory;

    @SerializedName("team_id")
    private String mTeamId;

    @SerializedName("ticket_category")
    private String mTicketCategory;

    @SerializedName("tlink")
    private String mTlink;

    public String getOnSaleEndDate() {
        return mOnSaleEndDate;
    }

    public String getOnSaleStartDate() {
        return mOnSaleStartDate;
    }

    public String getSiteSection() {
        return mSiteSection;
    }

    public String getSubCategory() {
        return mSubCategory;
    }

    public String getTeamId() {
        return mTeamId;
    }

    public String getTicketCategory() {
        return mTicketCategory;
    }

    public String getTlink() {
        return mTlink;
    }

    public void setOnSaleEndDate(String pOnSaleEndDate) {
        mOnSaleEndDate = pOnSaleEndDate;
    }

    public void setOnSaleStartDate(String pOnSaleStartDate) {
        mOnSaleStartDate = pOnSaleStartDate;
    }

    public void setSiteSection(String pSiteSection) {
        mSiteSection = pSiteSection;
    }

    public void setSubCategory(String pSubCategory) {
        mSubCategory = pSubCategory;
    }

    public void setTeamId(String pTeamId) {
        mTeamId = pTeamId;
    }

    public void setTicketCategory(String pTicketCategory) {
        mTicketCategory = pTicketCategory;
    }

    public void setTlink(String pTlink) {
        mTlink = pTlink;
    }

}
