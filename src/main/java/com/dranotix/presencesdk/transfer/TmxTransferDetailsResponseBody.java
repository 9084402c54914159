/*
 * Gson target for the transfers endpoint. Gson fills TmxTransferDetailItem's private fields by
 * reflection from the SerializedName keys. They are exposed only through getters with no setters,
 * so an item stays as it was parsed. The outer class just groups it.
 */
package com.dranotix.presencesdk.transfer;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.google.gson.annotations.SerializedName;

/**
 * The transfers endpoint's items: one transfer of seats of an order to a recipient.
 */
public class TmxTransferDetailsResponseBody {

    public static class TmxTransferDetailItem {
        @SerializedName("transferId")
        private String transferId;
        @SerializedName("status")
        private String status;
        @SerializedName("transferDate")
        private String transferDate;
        @SerializedName("refOrderId")
        private String refOrderId;
        @SerializedName("sectionLabel")
        private String sectionLabel;
        @SerializedName("rowLabel")
        private String rowLabel;
        /**
         * Seat numbers are kept as strings, so labels that are not numeric pass through unchanged.
         * Nothing here checks them against ticketCount.
         */
        @SerializedName("startSeatNumber")
        private String startSeatNumber;
        @SerializedName("endSeatNumber")
        private String endSeatNumber;
        /**
         * The count is a primitive int, so a missing value parses as 0.
         */
        @SerializedName("ticketCount")
        private int ticketCount;
        /**
         * Recipient reuses the event tickets model's type, so that class's field names shape this
         * part of the JSON.
         */
        @SerializedName("recipient")
        private TmxEventTicketsResponseBody.Recipient recipient;

        public String getTransferId() {
            return transferId;
        }

        /** "pending" or "complete". */
        public String getStatus() {
            return status;
        }

        public String getTransferDate() {
            return transferDate;
        }

        public String getRefOrderId() {
            return refOrderId;
        }

        public String getSectionLabel() {
            return sectionLabel;
        }

        public String getRowLabel() {
            return rowLabel;
        }

        public String getStartSeatNumber() {
            return startSeatNumber;
        }

        public String getEndSeatNumber() {
            return endSeatNumber;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public TmxEventTicketsResponseBody.Recipient getRecipient() {
            return recipient;
        }
    }
}
