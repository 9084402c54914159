/*
 * Holds one offer as Gson fills it from JSON: each field takes the JSON key of the same name
 * unless a @SerializedName annotation gives another key. The three nested classes hold the offer's
 * type, display attributes and venue constraints. Only the name and short description are exposed
 * to callers, through the two getters.
 */
package com.brivovex.mobile.android.ballpark.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferItem implements Serializable {

    int offerId;
    String qualification;
    String ruleset;
    String redemptionExpiration;
    String startDate;
    String endDate;
    String name;
    String shortDescription;
    String longDescription;
    String expirationType;
    String offerUsageTitle;
    String offerUsageDescription;
    OfferType offerType;
    OfferAttributes offerAttributes;
    OfferConstraints offerConstraints;
    String offerCode;

    /**
     * The title is the offer's name field.
     */
    public String getOfferTitle() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    class OfferType implements Serializable {
        int offerTypeId;
        String description;
        String type;
    }

    class OfferAttributes implements Serializable {

        /**
         * A key that starts with a digit cannot be a Java field name, so the annotation maps it to
         * this field.
         */
        @SerializedName("130x130")
        String oneThirtyByOneThirty;

        String redeemable;

        @SerializedName("OFFERURL")
        String offerUrl;

        @SerializedName("WEBVIEW_IMAGE")
        String webviewImage;
    }

    class OfferConstraints implements Serializable {
        @SerializedName("venue_id")
        String venueId;

        /**
         * Held as text exactly as the JSON gives it, not as a number.
         */
        @SerializedName("total_required_checkins")
        String totalRequiredCheckins;
    }
}
