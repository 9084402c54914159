/*
 * Parses one stadium's JSON object into a model in a single constructor pass. It turns flag values
 * into booleans, fills some missing texts from localized resources and keeps the source text for
 * getJson. Menu entries go to Link.processMenuitems, each "tabs" element becomes a nested Tab
 * whose kind comes from TabType.from, and a "partner" object becomes a PartnerVenue.
 * convertBallparksJsonToModel builds one Ballpark per element of a "ballparks" array and can drop
 * those whose app flag is off. Distance is not read from the JSON and is set afterwards through
 * setDistance, while equals and hashCode key on id whenever it is non-null.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ballpark corresponds to a baseball stadium, parsed from its JSON
 * description. Fields missing from the JSON are left at their defaults.
 */
public class Ballpark implements Serializable {

    public static final String TAG = "Ballpark";

    /**
     * Divisor for getDistanceInMiles: 1609.344 meters make one mile, so 3218.688 meters becomes
     * 2.0.
     */
    public static final float METERS_PER_MILE = 1609.344f;

    /**
     * The constructor never assigns this; it stays null until setDistance is called, and both
     * getDistance and getDistanceInMiles unbox it.
     */
    Double distance; // meters
    String id;
    Double latitude;
    String location;
    Double longitude;
    String name;
    String scheduleUrl;
    String teamId;
    String thumbnailLinkUrl;
    String thumbnailUrl;
    String thumbnailCaption;
    String address1;
    String address2;
    String websiteUrl;

    String facebookId;
    boolean foodOrderingAvailable;
    String mapType;
    boolean menuAvailable;
    boolean eventsAvailable;
    String eventsText;
    String foursquareId;
    String messageOverride;
    boolean specialEvent;
    boolean enabled;

    boolean ticketsOverrideEnabled;
    String ticketsOverrideText;
    String ticketsOverrideUrl;
    String ticketsOverrideErrorText;

    boolean nativeTicketPurchaseEnabled;

    String upgradeUrl;
    String twitterHashTags;

    /**
     * Starts empty and is filled in place by Link.processMenuitems only when the JSON has a "menu"
     * array.
     */
    List<Link> links = new ArrayList<>(2);

    List<Tab> tabs = new ArrayList<>(2);

    private String sponsorshipImage;
    private String sponsorshipImage2;
    private String sponsorshipImageURL;
    private String sponsorshipImage2URL;
    private PartnerVenue partner;

    /**
     * Text of the source object, captured before any field is parsed.
     */
    String json;

    public Ballpark(JSONObject ballparkJson) {

        // For any non-null argument the instanceof test holds, so the text comes through the New
        // Relic JSONObjectInstrumentation wrapper; a null argument falls to
        // ballparkJson.toString() and throws NullPointerException.
        json = ballparkJson instanceof JSONObject ? JSONObjectInstrumentation
                .toString((JSONObject) ballparkJson) : ballparkJson.toString();
        // optString without a fallback returns "" for a missing key, so these string fields are
        // empty rather than null when absent.
        id = ballparkJson.optString("id");
        name = ballparkJson.optString("name");
        scheduleUrl = ballparkJson.optString("scheduleURL");
        teamId = ballparkJson.optString("teamId");
        thumbnailUrl = ballparkJson.optString("thumbnailURL");
        thumbnailCaption = ballparkJson.optString("thumbnailCaption");
        address1 = ballparkJson.optString("address1");
        address2 = ballparkJson.optString("address2");
        websiteUrl = ballparkJson.optString("websiteUrl");

        // A missing "facebookId" becomes the literal "TBD" instead of "".
        facebookId = ballparkJson.optString("facebookId", "TBD");
        // Only an integer value of exactly 1 enables food ordering; missing, 0 or 2 all give
        // false.
        foodOrderingAvailable = ballparkJson.optInt("foodOrderingAvailable", 0) == 1;
        mapType = ballparkJson.optString("mapType", "none");
        // The JSON key is inverted: a missing or 0 "menusDisabled" means the menu is available,
        // and 1 means it is not.
        menuAvailable = ballparkJson.optInt("menusDisabled", 0) == 0;
        foursquareId = ballparkJson.optString("foursquareId");
        messageOverride = ballparkJson.optString("messageOverride");
        eventsAvailable = ballparkJson.optInt("eventsAvailable", 0) == 1;
        eventsText = ballparkJson.optString("eventsText");
        // TextUtils.isEmpty is true for both null and "", so an absent or blank "eventsText" falls
        // back to the localized "noMoreGamesText" string.
        if (TextUtils.isEmpty(eventsText)) {
            eventsText = LocalizedStrings.getString("noMoreGamesText");
        }

        // The null fallback lets the isEmpty check below catch both a missing and an empty
        // "ticketsText" before the app's tickets resource string is used.
        String t = ballparkJson.optString("ticketsText", null);
        if (TextUtils.isEmpty(t)) {
            t = AppContext.getInstance().getString(R.string.tickets);
        }
        ticketsOverrideText = t;
        ticketsOverrideUrl = ballparkJson.optString("ticketsURL", null);
        // Only the text "1" turns the override on; a missing key defaults to "0" and gives false.
        ticketsOverrideEnabled = ballparkJson.optString("ticketsAndroidEnabled", "0").equals("1") ? true
                : false;
        ticketsOverrideErrorText = ballparkJson.optString("ticketsErrorText", null);

        nativeTicketPurchaseEnabled = ballparkJson.optBoolean("ticketsNativePurchaseEnabled",
                false);

        // "location" holds "latitude,longitude". For "40.8296,-73.9262" the split gives latitude
        // 40.8296 and longitude -73.9262.
        String locationStr = ballparkJson.optString("location");
        String latlongStr[] = locationStr.split(",");
        // A missing location splits to [""], Double.valueOf("") throws, and both coordinates stay
        // null. With a single value such as "40.8", latitude is set before the second index
        // throws, so only longitude stays null.
        try {
            latitude = Double.valueOf(latlongStr[0]);
            longitude = Double.valueOf(latlongStr[1]);
        } catch (Exception e) {
            Logger.d(TAG, "error location parsing");
        }

        // getDisabled returns the inverse of this flag, and the list converter filters on it.
        enabled = ballparkJson.optString("appEnabled", "0").equals("1") ? true : false;
        upgradeUrl = ballparkJson.optString("upgradeURL");

        JSONArray menu = ballparkJson.optJSONArray("menu");
        if (menu != null) {
            Link.processMenuitems(menu, links);
        }

        // "twitterHashTags" may be a plain string, kept as is, or an array whose elements are each
        // split on commas and rejoined. For ["#a,#b","#c"] the result is "#a,#b,#c".
        Object hashTags = ballparkJson.opt("twitterHashTags");
        if (hashTags != null) {
            if (hashTags instanceof String) {
                twitterHashTags = (String) hashTags;
            }
            StringBuilder ballparkHashTags = new StringBuilder();
            if (hashTags instanceof JSONArray) {
                JSONArray tmpHashTags = (JSONArray) hashTags;
                for (int i = 0; i < tmpHashTags.length(); i++) {
                    String[] hastTagsSet = tmpHashTags.optString(i).split(",");
                    for (int j = 0; j < hastTagsSet.length; j++) {
                        ballparkHashTags.append(hastTagsSet[j]);

                        // A comma goes between the parts of one element, and the check at 151 adds
                        // another between elements, so no trailing comma is left.
                        if (j != hastTagsSet.length - 1) {
                            ballparkHashTags.append(",");
                        }
                    }
                    if (i != tmpHashTags.length() - 1) {
                        ballparkHashTags.append(",");
                    }
                }
            }
            // Only a non-empty join overwrites the field, so a plain string value set above is not
            // replaced by "" and an empty array leaves the field null.
            if (ballparkHashTags.length() > 0) {
                twitterHashTags = ballparkHashTags.toString();
            }
        }

        final JSONArray tabsJson = ballparkJson.optJSONArray("tabs");
        if (tabsJson != null) {
            // replace the initial 2-element list
            final List<Tab> playerIds = new ArrayList<Tab>(tabsJson.length());
            for (int index = 0; index < tabsJson.length(); index++) {
                final JSONObject tab = tabsJson.optJSONObject(index);
                playerIds.add(new Tab(tab));
            }
            tabs = playerIds;
        }

        // The null fallbacks keep absent sponsorship keys null, unlike the "" returned by the
        // single-argument optString calls above.
        sponsorshipImage = ballparkJson.optString("sponsorshipImage", null);
        sponsorshipImage2 = ballparkJson.optString("sponsorshipImage2", null);
        sponsorshipImageURL = ballparkJson.optString("sponsorshipImageURL", null);
        sponsorshipImage2URL = ballparkJson.optString("sponsorshipImage2URL", null);

        // load any partner data
        final JSONObject jsonObject = ballparkJson.optJSONObject("partner");
        // The partner is created only when "partner" is a JSON object; any of its three keys that
        // are missing become "".
        if (jsonObject != null) {
            partner = new PartnerVenue(jsonObject.optString("partnerVenueIcon"),
                    jsonObject.optString("partnerVenueName"),
                    jsonObject.optString("partnerVenueID"));
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The venue's name: a ballpark is its venue. */
    public String getVenueName() {
        return name;
    }

    public String getFacebook() {
        return facebookId;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * @return distance, in meters
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLocation() {
        return location;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public boolean isEventsAvailable() {
        return eventsAvailable;
    }

    public String getEventsText() {
        return eventsText;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailCaption() {
        return thumbnailCaption;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public boolean isMenuAvailable() {
        return menuAvailable;
    }

    public boolean isSpecialEvent() {
        return specialEvent;
    }

    /**
     * Inverse of the "appEnabled" flag, so a ballpark without that key reports itself as disabled.
     */
    public boolean getDisabled() {
        return !enabled;
    }

    public String getMessageOverride() {
        return messageOverride;
    }

    /**
     * Alias for the tickets override text, which is never empty after construction because of the
     * resource fallback.
     */
    public String getManageTicketsText() {
        return getTicketsOverrideText();
    }

    public String getManageTicketsUrl() {
        return getTicketsOverrideUrl();
    }

    /**
     * Meters divided by METERS_PER_MILE, for example 1609.344 becomes 1.0.
     */
    public Double getDistanceInMiles() {
        return (distance / (METERS_PER_MILE));
    }

    @Override
    public String toString() {
        // Returns the name, which is "" rather than null when the JSON had no "name".
        return getName();
    }

    public String getScheduleUrl() {
        return scheduleUrl;
    }

    /**
     * Thin factory over the constructor, used for each element by convertBallparksJsonToModel.
     */
    public static Ballpark convertBallparkJsonToModel(JSONObject response) throws Exception {
        return new Ballpark(response);
    }

    public String getJson() {
        return json;
    }

    /**
     * Returns null for a null response. If "ballparks" is missing or not an array, it logs and
     * rethrows the JSONException. Otherwise it returns a list in array order, possibly empty, and
     * getJSONObject throws on any element that is not an object, which aborts the whole
     * conversion.
     */
    public static List<Ballpark> convertBallparksJsonToModel(JSONObject response,
            boolean getDisabledBallparks) throws Exception {
        List<Ballpark> ballparks = null;
        if (response != null) {
            JSONArray ballparkListJson = null;
            try {
                ballparkListJson = response.getJSONArray("ballparks");
            } catch (JSONException je) {
                Logger.e(Ballpark.TAG, "Exception while fetching ballparks nodes:", je);
                throw je;
            }

            if (ballparkListJson != null) {
                ballparks = new ArrayList<>();
                for (int count = 0; count < ballparkListJson.length(); count++) {
                    Ballpark ballpark = convertBallparkJsonToModel(ballparkListJson
                            .getJSONObject(count));
                    // Disabled ballparks are kept only when the caller asks for them; enabled ones
                    // are always added.
                    if (getDisabledBallparks || !ballpark.getDisabled()) {
                        ballparks.add(ballpark);
                    }
                }
            }
        }

        return ballparks;
    }

    @Override
    public int hashCode() {
        // equals compares only ids when id is non-null, so the hash must follow.
        if (id != null) {
            return id.hashCode();
        }
        // Fallback used only when id is null; it mixes the same fields that equals compares, each
        // null counting as 0, using the usual multiplier of 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((distance == null) ? 0 : distance.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((teamId == null) ? 0 : teamId.hashCode());
        result = prime * result + ((thumbnailLinkUrl == null) ? 0 : thumbnailLinkUrl.hashCode());
        result = prime * result + ((thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode());
        result = prime * result + ((websiteUrl == null) ? 0 : websiteUrl.hashCode());
        result = prime * result + ((sponsorshipImage == null) ? 0 : sponsorshipImage.hashCode());
        result = prime * result + ((sponsorshipImage2 == null) ? 0 : sponsorshipImage2.hashCode());
        result = prime * result
                + ((sponsorshipImageURL == null) ? 0 : sponsorshipImageURL.hashCode());
        result = prime * result
                + ((sponsorshipImage2URL == null) ? 0 : sponsorshipImage2URL.hashCode());
        result = prime * result + ((partner == null) ? 0 : partner.hashCode());
        return result;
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

    public boolean isNativeTicketPurchaseEnabled() {
        return nativeTicketPurchaseEnabled;
    }

    public String getFoursqaureId() {
        return foursquareId;
    }

    public List<Link> getLinks() {
        return links;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getTicketsOverrideErrorText() {
        return ticketsOverrideErrorText;
    }

    /**
     * Kinds of screen a Tab can stand for, matched from the tab's "type" string.
     */
    public static enum TabType {
        BALLPARK, TICKETS, LOYALTY;

        /**
         * Case-insensitive match on the constant name, so "tickets" gives TICKETS. Unknown, empty
         * or null input returns null, and equalsIgnoreCase(null) is simply false.
         */
        public static TabType from(final String type) {
            for (final TabType tabType : TabType.values()) {
                if (tabType.name().equalsIgnoreCase(type)) {
                    return tabType;
                }
            }
            return null;
        }
    }

    /**
     * One entry of the ballpark's "tabs" array.
     */
    public static class Tab implements Serializable {

        String title;
        TabType type;
        boolean nativeSupported;
        String fallbackWebViewURL;
        boolean positionEnabled;

        public Tab(final JSONObject tabJson) {
            title = tabJson.optString("title");
            type = TabType.from(tabJson.optString("type"));
            // Missing "nativeSupported" gives false.
            nativeSupported = tabJson.optBoolean("nativeSupported");
            fallbackWebViewURL = tabJson.optString("fallbackWebViewURL");
            // Only the text "1" enables position; a missing key defaults to "0".
            positionEnabled = tabJson.optString("position", "0").equals("1");
        }

        public String getFallbackWebViewURL() {
            return fallbackWebViewURL;
        }

        public TabType getType() {
            return type;
        }

        public boolean isNativeSupported() {
            return nativeSupported;
        }

        public String getTitle() {
            return title;
        }

        public boolean isPositionEnabled() {
            return positionEnabled;
        }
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

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Comparing exact classes means an instance of a subclass is never equal to a plain
        // Ballpark.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final Ballpark other = (Ballpark) obj;

        // When this id is non-null, only ids decide equality. Because the constructor turns a
        // missing "id" into "", two ballparks parsed without ids are equal and share a hash.
        if (this.id != null) {
            return this.id.equals(other.getId());
        } else {
            if ((this.distance == null) ? (other.distance != null) : !this.distance
                    .equals(other.distance)) {
                return false;
            }
            // In this branch this.id is null, so this test reduces to requiring that other.id is
            // null too.
            if ((this.id == null) ? (other.id != null) : !this.id.equals(other.id)) {
                return false;
            }
            if ((this.latitude == null) ? (other.latitude != null) : !this.latitude
                    .equals(other.latitude)) {
                return false;
            }
            if ((this.location == null) ? (other.location != null) : !this.location
                    .equals(other.location)) {
                return false;
            }
            if ((this.longitude == null) ? (other.longitude != null) : !this.longitude
                    .equals(other.longitude)) {
                return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                return false;
            }
            if ((this.teamId == null) ? (other.teamId != null) : !this.teamId.equals(other.teamId)) {
                return false;
            }
            if ((this.thumbnailLinkUrl == null) ? (other.thumbnailLinkUrl != null)
                    : !this.thumbnailLinkUrl.equals(other.thumbnailLinkUrl)) {
                return false;
            }
            if ((this.thumbnailUrl == null) ? (other.thumbnailUrl != null) : !this.thumbnailUrl
                    .equals(other.thumbnailUrl)) {
                return false;
            }

            if ((this.websiteUrl == null) ? (other.websiteUrl != null) : !this.websiteUrl
                    .equals(other.websiteUrl)) {
                return false;
            }
            if ((this.sponsorshipImage == null) ? (other.sponsorshipImage != null)
                    : !this.sponsorshipImage
                            .equals(other.sponsorshipImage)) {
                return false;
            }
            if ((this.sponsorshipImage2 == null) ? (other.sponsorshipImage2 != null)
                    : !this.sponsorshipImage2
                            .equals(other.sponsorshipImage2)) {
                return false;
            }
            if ((this.sponsorshipImageURL == null) ? (other.sponsorshipImageURL != null)
                    : !this.sponsorshipImageURL
                            .equals(other.sponsorshipImageURL)) {
                return false;
            }
            if ((this.sponsorshipImage2URL == null) ? (other.sponsorshipImage2URL != null)
                    : !this.sponsorshipImage2URL
                            .equals(other.sponsorshipImage2URL)) {
                return false;
            }
            if (this.partner != null && !this.partner.equals(other.partner)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Fetches the first Grid Menu link.
     * 
     */
    public Link getGridLink() {
        // Linear scan of links in list order that returns the first whose layout equals "grid" in
        // any case, or null if none does. Calling equalsIgnoreCase on the literal also tolerates a
        // null layout.
        Link gridLink = null;
        for (Link link : links) {
            if ("grid".equalsIgnoreCase(link.getLayout())) {
                gridLink = link;
                break;
            }
        }
        return gridLink;
    }

    /**
     * @return {@code true} if this ballpark has partner
     *         information
     */
    public boolean hasPartner() {
        return partner != null;
    }

    /**
     * @return information about this venue's Partner, if one exists
     */
    public PartnerVenue getPartner() {
        return partner;
    }
}
