/*
 * Gson target for the postings endpoint. Each TmxPostingItem is filled by field name from its
 * SerializedName keys, and the outer class only groups it.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.annotations.SerializedName;

/**
 * The postings endpoint's items: one resale posting of a ticket.
 */
public class TmxPostingDetailsResponseBody {

    public static class TmxPostingItem {
        @SerializedName("postingId")
        public String mPostingId;
        @SerializedName("status")
        public String mStatus;
        @SerializedName("ticketId")
        public String mTicketId;
        @SerializedName("orderId")
        public String mOrderId;
        @SerializedName("sectionLabel")
        public String mSectionLabel;
        @SerializedName("rowLabel")
        public String mRowLabel;
        @SerializedName("seatLabel")
        public String mSeatLabel;
        /**
         * The price is a primitive, so a missing value parses as 0.0 rather than null. The amount
         * is read together with mCurrency.
         */
        @SerializedName("price")
        public double mPrice;
        @SerializedName("currency")
        public String mCurrency;
    }
}
