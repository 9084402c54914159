/*
 * Wraps a ticket availability reply, which Gson fills from top-level keys for availability data,
 * an error or a check-back-later notice. Callers test hasError and shouldCheckBackLater before
 * reading prices. The price and scale methods read only the first event price group, and in each
 * price group only its first other price. getTicketPriceScaleList merges price groups that share a
 * price-scale id into one TicketPriceScale, and TicketPriceScale.shouldDisplayOver picks which one
 * stays.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketAvailabilityResponse implements Serializable {
    @SerializedName("GetAvailabilityResponse") private GetAvailabilityResponse response;
    @SerializedName("ErrorResponse") private ErrorResponse error;
    @SerializedName("CheckBackLaterResponse") private CheckBackLaterResponse checkBackLater;

    public boolean hasError() {
        return error != null;
    }

    public ErrorResponse getErrorResponse(){
        return error;
    }

    public String getErrorMessage(){
        // Falls back to a fixed generic message when no error object is present.
        return error != null ? error.getMessage() : "An error occurred, please try again later.";
    }

    public String getErrorCode() {
        return error != null ? error.getCode() : null;
    }

    /**
     * The minimum is cut to whole units, so prices 24.99 and 30.00 give 24. Null or empty price
     * groups give 0, and so does any negative result.
     */
    public int getMinTicketPrice() {
        int min = -1;

        if (response.eventPriceGroup.get(0).priceGroups == null || response.eventPriceGroup.get(0).priceGroups.isEmpty()) {
            return 0;
        }

        // Seeds min with the first group's price, so the loop measures every group, including the
        // first, against a real price.
        min = (int) response.eventPriceGroup.get(0).priceGroups.get(0).otherPrices.get(0).price;
        for (PriceGroup priceGroup : response.eventPriceGroup.get(0).priceGroups) {
            if (priceGroup.otherPrices.get(0).price < min) {
                min = (int) priceGroup.otherPrices.get(0).price;
            }
        }

        return min > -1 ? min : 0;
    }

    /**
     * Starts at 0, so null groups, an empty list or only negative prices all give 0. Prices 24.99
     * and 30.50 give 30, since each new maximum is cut to whole units.
     */
    public int getMaxTicketPrice() {
        int max = 0;
        if (response.eventPriceGroup.get(0).priceGroups == null) {
            return max;
        }
        for (PriceGroup priceGroup : response.eventPriceGroup.get(0).priceGroups) {
            if (priceGroup.otherPrices.get(0).price > max) {
                max = (int) priceGroup.otherPrices.get(0).price;
            }
        }

        return max;
    }

    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    /**
     * Reads the check-back object directly, so call this only after shouldCheckBackLater returns
     * true.
     */
    public int getCheckBackLaterWaitTime() {
        return checkBackLater.getWaitSeconds();
    }

    public List<TicketPriceScale> getTicketPriceScaleList(){
        // A limit of 0 means no price limit.
        return getTicketPriceScaleList(0);
    }

    public List<TicketPriceScale> getTicketPriceScaleList(int maxPriceFilter){
        List<TicketPriceScale> ticketPriceScaleList = new ArrayList<>();
        Map<String, Integer> priceScaleSectionCodeToPriceScaleListId = new HashMap<>();
        for (PriceGroup priceGroup : response.eventPriceGroup.get(0).priceGroups) {
            OtherPrice otherPrice = priceGroup.otherPrices.get(0);
            // A positive maxPriceFilter drops any group whose first price is above it. With 50, a
            // price of 50.00 stays and 50.50 is skipped.
            if(maxPriceFilter != 0 && otherPrice.price > maxPriceFilter) {
                continue;
            }
            String priceScaleSectionCode = priceGroup.priceScale.id;
            // TextUtils.isEmpty treats null and empty alike, so the plain description is used
            // whenever mlbDescription is missing.
            String description = TextUtils.isEmpty(priceGroup.priceScale.mlbDescription) ? priceGroup.priceScale.description : priceGroup.priceScale.mlbDescription;
            TicketPriceScale.Builder ticketPriceScaleBuilder = new TicketPriceScale.Builder(otherPrice.price, priceScaleSectionCode)
                    .priceScaleSectionOverlayImageUrl(priceGroup.priceScale.mlbMobileImageURL)
                    .priceScaleMapBackgroundImageUrl(getSectionMapBackgroundImageUrl())
                    .sectionDescription(description)
                    .buyerTypeId(otherPrice.buyerTypeId);

            // Groups without section data leave the display order at 0 and the section id and seat
            // view null.
            if(priceGroup.section != null){
                ticketPriceScaleBuilder.sectionDisplayOrder(priceGroup.section.displayOrder);
                ticketPriceScaleBuilder.seatViewImageUrl(priceGroup.section.partnerSectionPhotoURL);
                ticketPriceScaleBuilder.sectionId(priceGroup.section.id);
            }

            TicketPriceScale currentPriceScale = ticketPriceScaleBuilder.build();

            // The map stores each scale id's index in the list. The list therefore keeps
            // first-seen order while a later group can replace an entry in place. Groups A with
            // order 5, then B, then A with order 2 give [A with order 2, B].
            if (priceScaleSectionCodeToPriceScaleListId.containsKey(priceScaleSectionCode)) {
                int existingPriceScaleIndex = priceScaleSectionCodeToPriceScaleListId.get(priceScaleSectionCode);
                TicketPriceScale existingPriceScale = ticketPriceScaleList.get(existingPriceScaleIndex);
                if (currentPriceScale.shouldDisplayOver(existingPriceScale)) {
                    ticketPriceScaleList.set(existingPriceScaleIndex, currentPriceScale);
                }
            } else {
                priceScaleSectionCodeToPriceScaleListId.put(priceScaleSectionCode, ticketPriceScaleList.size());
                ticketPriceScaleList.add(currentPriceScale);
            }
        }

        return ticketPriceScaleList;
    }

    public String getMatchupDescription() {
        return response.eventPriceGroup.get(0).event.description;
    }

    public String getMatchupDateTime() {
        return "Event date time TBD";
    }

    public String getSectionMapBackgroundImageUrl() {
        return response.eventPriceGroup.get(0).event.mlbBackgroundImageUrl;
    }

    public String getWorkflowId() {
        return this.response.workflowId;
    }

    public boolean isCaptchaEnabled() {
        return response.captchaRequired;
    }

    public String getCaptchaUrl() {
        return response.captchaURL;
    }

    /**
     * Only the error and check-back fields are set and the availability part stays null, so an
     * instance built this way carries only the error and wait states.
     */
    private TicketAvailabilityResponse(Builder builder) {
        this.error = builder.error;
        this.checkBackLater = builder.checkBackLater;
    }

    public static class Builder {
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;
        public Builder() {

        }

        public Builder error(ErrorResponse error) {
            this.error = error;
            return this;
        }

        public Builder checkBackLater(CheckBackLaterResponse checkBackLater) {
            this.checkBackLater = checkBackLater;
            return this;
        }

        public TicketAvailabilityResponse build() {
            return new TicketAvailabilityResponse(this);
        }
    }

    /**
     * These inner classes mirror the JSON shape that Gson reads. Field names match the JSON keys
     * except where SerializedName renames them.
     */
    class GetAvailabilityResponse implements Serializable {
        @SerializedName("eventPriceGroup") List<EventPriceGroup> eventPriceGroup;
        String requestId;
        boolean captchaRequired;
        String workflowId;
        String captchaURL;
    }

    class EventPriceGroup implements Serializable {
        Event event;
        @SerializedName("priceGroup") List<PriceGroup> priceGroups;
    }

    class PriceGroup implements Serializable {
        PriceGroupIdentifier priceScale;
        String description;
        PriceGroupIdentifier section;
        @SerializedName("otherPrice")
        List<OtherPrice> otherPrices;
    }

    class OtherPrice implements Serializable {
        String buyerTypeCode;
        String description;
        @SerializedName("default") String isDefault;
        double price;
        int minimumPerOrderAmount;
        int maximumPerOrderAmount;
        int maximumContiguousAvailable;
        int totalAvailable;
        String mlbBuyerTypeCode;
        String buyerTypeId;
        String displayOrder;
        String featured;
    }

    class Event implements Serializable {
        String description;
        String mlbEventId;
        String mlbTicketType;
        String ticketingPartnerCode;
        String season;
        String externalEventId;
        String mlbBackgroundImageUrl;
        String ticketingPartnerId;
    }
}
