/*
 * Gson-populated counterpart of Ballpark, with most JSON keys mapped to fields by name or through
 * @SerializedName where the names differ. The constructor only records the text of the element it
 * is given. Unlike Ballpark, it keeps the "menu" array raw and exposes menu availability by
 * inverting menusDisabled. Distance is not a JSON key; it is supplied through setDistance and then
 * converted to miles on request.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * BallparkVenue is a Ballpark model whose fields are filled in by Gson.
 */
public class BallparkVenue {
    public static final float METERS_PER_MILE = 1609.344f;
    private Double distance; // meters
    private String id;
    private String name;
    private String address1;
    private String address2;
    private String teamId;
    private String location;
    private String facebookId;
    @SerializedName("thumbnailURL") private String thumbnailUrl;
    private boolean menusDisabled; // json field is disabled rather enabled
    private boolean eventsAvailable;
    private String eventsText;
    private String foursquareId;
    @SerializedName("upgradeURL") private String upgradeUrl;
    @SerializedName("ticketsAndroidEnabled") private boolean ticketsOverrideEnabled;
    @SerializedName("ticketsText") private String ticketsOverrideText;
    @SerializedName("ticketsURL") private String ticketsOverrideUrl;
    @SerializedName("ticketsErrorText") private String ticketsOverrideErrorText;
    @SerializedName("ticketsNativePurchaseEnabled") private boolean nativeTicketPurchaseEnabled;
    /**
     * Maps the JSON "appEnabled" key, which Ballpark reads as the text "1", onto this boolean.
     */
    @SerializedName("appEnabled") private boolean enabled;
    private String sponsorshipImage;
    private String sponsorshipImage2;
    private String sponsorshipImageURL;
    private String sponsorshipImage2URL;
    private Double latitude;
    private Double longitude;
    private List<Link> links;
    private List<Ballpark.Tab> tabs;
    private PartnerVenue partner;
    /**
     * The raw "menu" array, exposed through getMenus without being turned into Link objects.
     */
    @SerializedName("menu") private JsonArray menus;
    private String json;

    /**
     * A null element is rejected with an IllegalArgumentException that has no message; otherwise
     * its text is kept for getJson.
     */
    public BallparkVenue(JsonElement json) {
        if (json == null) {
            throw new IllegalArgumentException();
        }
        this.json = json.toString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getLocation() {
        return location;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Inverts the JSON flag, so a false or missing "menusDisabled" reports the menu as available.
     */
    public boolean isMenuAvailable() {
        return !menusDisabled;
    }

    public boolean isEventsAvailable() {
        return eventsAvailable;
    }

    public String getEventsText() {
        return eventsText;
    }

    public String getFoursquareId() {
        return foursquareId;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public boolean isTicketsOverrideEnabled() {
        return ticketsOverrideEnabled;
    }

    public String getTicketsOverrideText() {
        return ticketsOverrideText;
    }

    public String getTicketsOverrideUrl() {
        return ticketsOverrideUrl;
    }

    public String getTicketsOverrideErrorText() {
        return ticketsOverrideErrorText;
    }

    public boolean isNativeTicketPurchaseEnabled() {
        return nativeTicketPurchaseEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSponsorshipImage() {
        return sponsorshipImage;
    }

    public String getSponsorshipImage2() {
        return sponsorshipImage2;
    }

    public String getSponsorshipImageURL() {
        return sponsorshipImageURL;
    }

    public String getSponsorshipImage2URL() {
        return sponsorshipImage2URL;
    }

    public PartnerVenue getPartner() {
        return partner;
    }

    public JsonArray getMenus() {
        return menus;
    }

    public List<Ballpark.Tab> getTabs() {
        return tabs;
    }

    public String getJson() {
        return json;
    }

    /**
     * @return distance, in meters
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Meters divided by METERS_PER_MILE, for example 4828.032 becomes 3.0; distance must already
     * be set, because it is unboxed here.
     */
    public Double getDistanceInMiles() {
        return distance / METERS_PER_MILE;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<Link> getLinks() {
        return links;
    }

}
