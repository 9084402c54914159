/*
 * Holds the tickets endpoint's answer as Gson-mapped classes, where each nested class maps one
 * JSON object through its SerializedName keys. fromJson turns a raw body into the object and gives
 * null instead of throwing. hasRotatingEntryTicket scans the tickets' delivery data. The nested
 * classes implement Serializable, so a ticket can be put in a Bundle, but the outer class does
 * not. Every mapped field except BreakdownPrice's is public and mutable, so code such as
 * TicketPostingMapper and EventTicketsAdditionalInfo sets or overwrites ticket fields in place.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tickets endpoint's answer for one event: the member's tickets and the host orders that were
 * voided. The tickets are filled further on the device (event fields, posting and transfer
 * counts), and they travel between screens as JSON files.
 */
public class TmxEventTicketsResponseBody {

    /**
     * Gson leaves this null when the key is missing, which is why readers such as
     * hasRotatingEntryTicket check it before looping.
     */
    @SerializedName("tickets")
    public List<EventTicket> tickets;

    /**
     * Null when the key is missing; OneByOneHostTicketsFetcherRepo reads it with orEmpty when it
     * joins several answers.
     */
    @SerializedName("voidedOrders")
    public List<HostVoidedOrder> voidedOrders;

    /** The body parsed from JSON; null for an empty or malformed body. */
    public static TmxEventTicketsResponseBody fromJson(String json) {
        // TextUtils.isEmpty treats null and "" the same way, so both return null before any Gson
        // instance is made.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // JsonSyntaxException extends JsonParseException, so both bad syntax and type mismatches
        // end in the null below instead of a crash.
        try {
            return new Gson().fromJson(json, TmxEventTicketsResponseBody.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns the field itself, so changes made through the returned list show up in this body.
     */
    public List<EventTicket> getTickets() {
        return tickets;
    }

    /** Whether a ticket's barcode rotates (drawn against the secure-entry clock). */
    public boolean hasRotatingEntryTicket() {
        if (tickets == null) {
            return false;
        }
        // Null tickets and tickets without delivery are skipped, and the loop stops at the first
        // rotating one. For tickets [static, null, rotating] the result is true on the third
        // entry.
        for (EventTicket ticket : tickets) {
            if (ticket != null && ticket.delivery != null && ticket.delivery.isRotating()) {
                return true;
            }
        }
        return false;
    }

    /** A host order that was voided. */
    public static class HostVoidedOrder implements Serializable {
        /**
         * Order ids as they come in the voidedOrders array; the encoded form is kept beside the
         * plain id.
         */
        @SerializedName("orderId")
        public String mOrderId;
        @SerializedName("encodedOrderId")
        public String mEncodedOrderId;
    }

    /** How a ticket is delivered: its delivery type and, for a secure barcode, its token. */
    public static class Delivery implements Serializable {
        @SerializedName("type")
        public String mType;
        @SerializedName("segmentType")
        public String mSegmentType;
        @SerializedName("token")
        public String mToken;
        @SerializedName("barcode")
        public String mBarcode;

        /**
         * The empty constructor leaves all four fields null; the four-argument one sets each of
         * them.
         */
        public Delivery() {
        }

        public Delivery(String type, String segmentType, String token, String barcode) {
            mType = type;
            mSegmentType = segmentType;
            mToken = token;
            mBarcode = barcode;
        }

        /**
         * The literal is the receiver, so a null mSegmentType gives false. The comparison ignores
         * case, so "rotating_symbology" also counts as rotating.
         */
        public boolean isRotating() {
            return "ROTATING_SYMBOLOGY".equalsIgnoreCase(mSegmentType);
        }
    }

    /** One line of a ticket's price: its currency, amount and what it is for. */
    public static class BreakdownPrice implements Serializable {
        /**
         * The fields are private and read only through the getters below. amount is a primitive,
         * so a missing "amount" key reads as 0.0.
         */
        @SerializedName("currency")
        private String currency;
        @SerializedName("amount")
        private double amount;
        @SerializedName("description")
        private String description;

        public BreakdownPrice(String currency, double amount, String description) {
            this.currency = currency;
            this.amount = amount;
            this.description = description;
        }

        public String getCurrency() {
            return currency;
        }

        public double getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }
    }

    /** The host's branding of a ticket: its logo and colors. */
    public static class HostBranding implements Serializable {
        @SerializedName("logoUrl")
        public String mLogoUrl;
        @SerializedName("backgroundColor")
        public String mBackgroundColor;
        @SerializedName("textColor")
        public String mTextColor;
    }

    /** The recipient of a transferred ticket. */
    public static class Recipient implements Serializable {
        @SerializedName("email")
        public String mEmail;
        @SerializedName("firstName")
        public String mFirstName;
        @SerializedName("lastName")
        public String mLastName;

        public Recipient() {
        }

        public Recipient(String email, String firstName, String lastName) {
            mEmail = email;
            mFirstName = firstName;
            mLastName = lastName;
        }
    }

    /** One ticket. */
    public static class EventTicket implements Serializable {

        /** A seat-location label the venue overrode (mValue) or hid (mSuppressed). */
        public static class SuppressedLabel implements Serializable {
            /**
             * A primitive boolean, so a missing "suppressed" key means the label is not hidden.
             */
            @SerializedName("suppressed")
            public boolean mSuppressed;
            @SerializedName("value")
            public String mValue;
        }

        @SerializedName("ticketId")
        public String mTicketId;
        @SerializedName("eventId")
        public String mEventId;
        @SerializedName("eventCode")
        public String mEventCode;
        @SerializedName("eventName")
        public String mEventName;
        @SerializedName("eventDescription")
        public String mEventDescription;
        @SerializedName("eventImageLink")
        public String mEventImageLink;
        @SerializedName("eventDate")
        public TmxEventListResponseBody.EventDate mEventDate;
        @SerializedName("venue")
        public String mVenue;
        @SerializedName("venueDetails")
        public String mVenueDetails;
        @SerializedName("artistId")
        public String mArtistId;
        @SerializedName("artistName")
        public String mArtistName;
        /**
         * These flags are primitives, so a missing key reads as false, not null.
         */
        @SerializedName("isPastEvent")
        public boolean mIsPastEvent;
        @SerializedName("streamingEvent")
        public boolean mStreamingEvent;
        @SerializedName("promoterBranding")
        public TmxEventListResponseBody.PromoterBranding mPromoterBranding;
        @SerializedName("useTmtt")
        public boolean mUseTmtt;
        @SerializedName("isF2FExchangeEnabled")
        public boolean mIsF2FExchangeEnabled;
        @SerializedName("thirdPartyResale")
        public boolean mThirdPartyResale;

        @SerializedName("ticketType")
        public String mTicketType;
        @SerializedName("sectionLabel")
        public String mSectionLabel;
        @SerializedName("rowLabel")
        public String mRowLabel;
        @SerializedName("seatLabel")
        public String mSeatLabel;
        /**
         * Each override object is null when the answer has none for that part.
         */
        @SerializedName("sectionLabelOverride")
        public SuppressedLabel mSectionLabelOverride;
        @SerializedName("rowLabelOverride")
        public SuppressedLabel mRowLabelOverride;
        @SerializedName("seatLabelOverride")
        public SuppressedLabel mSeatLabelOverride;
        @SerializedName("generalAdmission")
        public boolean mGeneralAdmission;

        @SerializedName("orderId")
        public String mOrderId;
        @SerializedName("encodedOrderId")
        public String mEncodedOrderId;
        @SerializedName("refOrderId")
        public String mRefOrderId;
        @SerializedName("orderStatus")
        public String mOrderStatus;
        @SerializedName("orderSource")
        public String mOrderSource;
        @SerializedName("purchaseDate")
        public String mPurchaseDate;
        @SerializedName("orderPurchaseDate")
        public String mOrderPurchaseDate;
        @SerializedName("printStatus")
        public String mPrintStatus;
        @SerializedName("printEligibility")
        public String mPrintEligibility;
        @SerializedName("eventCprStatus")
        public String mEventCPRStatus;
        @SerializedName("isHostTicket")
        public boolean mIsHostTicket;

        @SerializedName("delivery")
        public Delivery delivery;
        @SerializedName("deliveryServiceType")
        public String mDeliveryServiceType;

        @SerializedName("currency")
        public String mCurrency;
        /**
         * A primitive, so a missing price reads as 0.0. EventTicketsAdditionalInfo treats any
         * value of 0.0 or below as no price and fills it from the info entry.
         */
        @SerializedName("price")
        public double mTicketPrice;
        @SerializedName("priceCode")
        public String mPriceCode;
        @SerializedName("priceCodeDescription")
        public String mPriceCodeDescription;
        /**
         * May be null when the answer carries no breakdown.
         */
        @SerializedName("priceBreakdown")
        public List<BreakdownPrice> mTicketPriceBreakdown;

        @SerializedName("postingId")
        public String mPostingId;
        /**
         * filterByResaleElegible keeps an order when one of its tickets has "AVAILABLE" here.
         * TicketPostingMapper copies a posting's status into this field.
         */
        @SerializedName("postingStatus")
        public String mPostingStatus;
        /**
         * The counts are primitives and read as 0 when missing.
         */
        @SerializedName("resaleListedCount")
        public int mResaleListedCount;
        @SerializedName("resaleSoldCount")
        public int mResaleSoldCount;

        @SerializedName("transferId")
        public String mTransferId;
        /**
         * filterByTransferElegible keeps an order when one of its tickets has "AVAILABLE" here.
         */
        @SerializedName("transferStatus")
        public String mTransferStatus;
        @SerializedName("transferDate")
        public String mTransferDate;
        @SerializedName("transferSentCount")
        public int mTransferSentCount;
        @SerializedName("transferClaimedCount")
        public int mTransferClaimedCount;
        @SerializedName("recipient")
        public Recipient mRecipient;

        @SerializedName("isVoidedOrder")
        public boolean isVoidedOrder;
        @SerializedName("voidedOrderIds")
        public List<String> voidedOrderIds;

        /**
         * TicketPostingMapper builds tickets through this constructor and sets only the posting
         * and seat fields, so the others stay null, false or 0.
         */
        public EventTicket() {
        }

        public void setRecipient(Recipient recipient) {
            mRecipient = recipient;
        }

        public Recipient getRecipient() {
            return mRecipient;
        }

        public double getTicketPrice() {
            return mTicketPrice;
        }

        public List<BreakdownPrice> getTicketPriceBreakdown() {
            return mTicketPriceBreakdown;
        }

        /** The ids of the tickets that belong to the event. */
        public static List<String> getTicketIdsWithSameEventId(String eventId, List<EventTicket> tickets) {
            // A new list is returned in every case, empty for a null list, so callers never get
            // null.
            List<String> ids = new ArrayList<>();
            if (tickets == null) {
                return ids;
            }
            for (EventTicket ticket : tickets) {
                // TextUtils.equals is null-safe, so a null eventId matches tickets whose mEventId
                // is also null. Tickets without an id are left out, and input order and duplicates
                // are kept.
                if (ticket != null && ticket.mTicketId != null && TextUtils.equals(eventId, ticket.mEventId)) {
                    ids.add(ticket.mTicketId);
                }
            }
            return ids;
        }
    }
}
