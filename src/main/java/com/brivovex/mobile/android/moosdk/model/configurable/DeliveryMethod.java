/*
 * Describes one delivery option from the configuration JSON: its type, bypass flag, optional
 * pickup timer, UI label and icon, help popover, and whether a phone number is required. Gson
 * fills it by its @SerializedName keys, and Parceler copies it through DeliveryMethod$$Parcelable.
 * hasKnownType checks the type against the four type constants.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DeliveryMethod {
    /**
     * hasKnownType recognises these type values, and Customizations keys its delivery method map
     * by the same type string.
     */
    public final static String TYPE_SEAT_DELIVERY = "seat_delivery";
    public final static String TYPE_SUITE_DELIVERY = "suite_delivery";
    public final static String TYPE_EXPRESS_LANE= "express_lane";
    public final static String TYPE_LOCKER_FULFILLMENT = "locker_fulfillment";

    @SerializedName("type")
    private String type;

    @SerializedName(value="bypass_flag")
    private String bypassTypeFlag;

    /**
     * This is an Integer rather than an int, so a missing timer stays null and stays distinct from
     * 0 minutes.
     */
    @SerializedName(value="pickup_timer_minutes")
    private Integer pickupTimerMinutes;

    @SerializedName(value="ui_label")
    private String uiLabel;

    @SerializedName(value="ui_icon")
    private String uiIconUrl;

    @SerializedName(value="help_popover")
    private HelpPopover helpPopover;

    /**
     * This is a primitive boolean, so a missing phone_required key leaves it false.
     */
    @SerializedName("phone_required")
    private boolean phoneRequired;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBypassTypeFlag() {
        return bypassTypeFlag;
    }

    public void setBypassTypeFlag(String bypassTypeFlag) {
        this.bypassTypeFlag = bypassTypeFlag;
    }

    public Integer getPickupTimerMinutes() {
        return pickupTimerMinutes;
    }

    public void setPickupTimerMinutes(Integer pickupTimerMinutes) {
        this.pickupTimerMinutes = pickupTimerMinutes;
    }

    public String getUiLabel() {
        return uiLabel;
    }

    public void setUiLabel(String uiLabel) {
        this.uiLabel = uiLabel;
    }

    public String getUiIconUrl() {
        return uiIconUrl;
    }

    public void setUiIconUrl(String uiIconUrl) {
        this.uiIconUrl = uiIconUrl;
    }

    public HelpPopover getHelpPopover() {
        return helpPopover;
    }

    public void setHelpPopover(HelpPopover helpPopover) {
        this.helpPopover = helpPopover;
    }

    /**
     * The comparison ignores case, so "Seat_Delivery" matches, while a null or any other type
     * returns false.
     */
    public boolean hasKnownType() {
        return TYPE_EXPRESS_LANE.equalsIgnoreCase(type) ||
                TYPE_LOCKER_FULFILLMENT.equalsIgnoreCase(type) ||
                TYPE_SEAT_DELIVERY.equalsIgnoreCase(type) ||
                TYPE_SUITE_DELIVERY.equalsIgnoreCase(type);
    }

    public boolean isPhoneRequired() {
        return phoneRequired;
    }

    public void setPhoneRequired(boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }
}
