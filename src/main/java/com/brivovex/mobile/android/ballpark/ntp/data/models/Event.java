/*
 * Describes one game event as read from the server, plus preformatted game date and time strings
 * used at checkout. The Builder fills only the description, the two formatted strings and the
 * venue name, leaving every other field at its default of null or 0.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class Event implements Serializable {
    String description;
    String externalEventId;
    String mlbEventId;
    String ticketingPartnerId;
    String ticketingPartnerCode;
    String season;
    GenericType venueConfiguration;
    String date;
    String status;
    String onSaleStartDate;
    String onSaleEndDate;
    String secondaryDescription;
    GenericType venue;
    String mlbBackgroundImageUrl;
    int displayOrder;
    String mlbTicketType;

    // CHECKOUT
    String formattedGameTime;
    String formattedGameDate;

    /**
     * Builds an event carrying only the values the checkout summary reads back through
     * CheckoutResponse's event getters.
     */
    public static class Builder {
        String description;
        String formattedDate;
        String formattedTime;
        String venue;

        public Builder() {

        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder formattedDate(String date) {
            this.formattedDate = date;
            return this;
        }

        public Builder formattedTime(String time) {
            this.formattedTime = time;
            return this;
        }

        public Builder venue(String venue) {
            this.venue = venue;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }

    private Event(Builder builder) {
        this.description = builder.description;
        this.formattedGameDate = builder.formattedDate;
        this.formattedGameTime = builder.formattedTime;
        // A new GenericType is always created, so a built event has a venue object even when the
        // venue name is null.
        this.venue = new GenericType();
        this.venue.description = builder.venue;
    }
}
