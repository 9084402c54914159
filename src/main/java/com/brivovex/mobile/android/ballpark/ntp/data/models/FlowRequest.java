/*
 * Builds the JSON body for a flow configuration request, holding team, venue, flow id, season and
 * a list of category codes nested under a FlowRequest key. The Builder collects the ids and picks
 * one of two category sets. The private constructor stamps the season from the running
 * application, then copies the builder's values in. The getters read back what will be sent.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class FlowRequest {
    /**
     * Short category codes that name each rule or setting requested from the server;
     * flowRulesCategory sends every one of them except the disclaimer code.
     */
    public static final String SCREEN_BRANDING_AVAILABILITY_SCREEN = "SBAVAIL";
    public static final String DISCLAIMER_TEXT_CATEGORY_CODE = "DISTXT";
    public static final String TICKET_QTY_MAX_CATEGORY_CODE = "TIXLMT";
    public static final String FLOW_ON_OFF_CATEGORY_CODE = "FLWONOFF";
    public static final String EXCLUDED_GAMEPKS_CATEGORY_CODE = "PKEXCLDE";
    public static final String AVAILABILITY_FILTER_CATEGORY_CODE = "AVLFLTR";
    public static final String OFFSALE_OFFSET_CATEGORY_CODE = "OFFSET";
    public static final String ALLOWED_PAYMENT_TYPE_CATEGORY_CODE = "PAYMNTT";
    public static final String SHOW_PRICE_WITH_DECIMALS_CATEGORY_CODE = "SHWDECML";
    public static final String CONFIRMATION_NUMBER_CATEGORY_CODE = "CNFMNUM";
    public static final String SCREEN_BRANDING_INCLUDE_FILTER = "SBINCLD";
    public static final String SCREEN_BRANDING_LOCK_SCREEN = "SBREV";
    public static final String SCREEN_BRANDING_CONFIRMATION_SCREEN = "SBCONF";
    public static final String BUYER_TYPE_CATEGORY_CODE = "EXTBUYT";
    public static final String DEFAULT_TICKET_QUANTITY_CATEGORY_CODE = "QNTYTIX";

    /**
     * Gson nests the body under this key; the field is created at declaration so both constructors
     * can assign into it.
     */
    @SerializedName("FlowRequest")
    RequestBody requestBody = new RequestBody();

    public String getTeamId() {
        return requestBody.mlbTeamId;
    }

    public String getVenueId() {
        return requestBody.venueId;
    }

    public String getMlbFlow() {
        return requestBody.mlbFlow;
    }

    public List<String> getCategoryList() {
        return requestBody.category;
    }

    public static class Builder {
        String teamId, venueId, flowId;
        List<String> category;

        public Builder() {
        }

        public Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder flowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder venueId(String venueId) {
            this.venueId = venueId;
            return this;
        }

        /**
         * Each category method replaces the list rather than adding to it, so the last one called
         * wins; if neither is called, category stays null.
         */
        public Builder disclaimerCategory() {
            category = Arrays.asList(DISCLAIMER_TEXT_CATEGORY_CODE);
            return this;
        }

        /**
         * Requests the full rule set in one call as a fixed-size list.
         */
        public Builder flowRulesCategory() {
            category = Arrays.asList(
                    TICKET_QTY_MAX_CATEGORY_CODE,
                    FLOW_ON_OFF_CATEGORY_CODE,
                    EXCLUDED_GAMEPKS_CATEGORY_CODE,
                    AVAILABILITY_FILTER_CATEGORY_CODE,
                    OFFSALE_OFFSET_CATEGORY_CODE,
                    ALLOWED_PAYMENT_TYPE_CATEGORY_CODE,
                    SHOW_PRICE_WITH_DECIMALS_CATEGORY_CODE,
                    CONFIRMATION_NUMBER_CATEGORY_CODE,
                    SCREEN_BRANDING_INCLUDE_FILTER,
                    SCREEN_BRANDING_AVAILABILITY_SCREEN,
                    SCREEN_BRANDING_CONFIRMATION_SCREEN,
                    SCREEN_BRANDING_LOCK_SCREEN,
                    BUYER_TYPE_CATEGORY_CODE,
                    DEFAULT_TICKET_QUANTITY_CATEGORY_CODE
            );
            return this;
        }

        public FlowRequest build() {
            return new FlowRequest(this);
        }
    }

    private FlowRequest() {
        // Reads the season from the application instance, so the application must already exist
        // when any request is built.
        this.requestBody.season = AppVersionUtils.getSeason(BallparkApplication.getInstance());
    }

    private FlowRequest(Builder builder) {
        // Runs the season lookup first, then copies the builder values; flowId is sent as mlbFlow
        // and teamId as mlbTeamId.
        this();
        this.requestBody.mlbTeamId = builder.teamId;
        this.requestBody.venueId = builder.venueId;
        this.requestBody.category = builder.category;
        this.requestBody.mlbFlow = builder.flowId;
    }

    class RequestBody {
        /**
         * source defaults to "ballpark" and has no setter, so every request carries that value.
         */
        String venueId, mlbFlow, mlbTeamId, season, source = "ballpark";
        List<String> category;
    }
}
