/*
 * Models the events endpoint's JSON as Gson-mapped classes and parses it. fromJson returns null
 * for an empty or malformed body; otherwise it guarantees a non-null events list, so callers can
 * iterate without checks. TmEvent nests the date, venue, image, branding, attraction,
 * ticket-management and host-order objects. It also offers helpers that turn a missing venue or
 * order list into a null or empty result. The nested types are Serializable.
 */
package com.dranotix.presencesdk.eventlist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The event list endpoint's answer: the member's events, each with its date, venue, image,
 * branding and the host orders it was bought in.
 */
public class TmxEventListResponseBody {

    /**
     * The list starts out empty, but Gson sets it to null when the JSON has "events": null;
     * fromJson then replaces it with an empty list.
     */
    @SerializedName("events")
    public List<TmEvent> events = new ArrayList<>();

    /** The body parsed from JSON; null for an empty or malformed body. */
    public static TmxEventListResponseBody fromJson(String json) {
        // A null or zero-length body returns null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson returns null for a body that is only whitespace and throws JsonSyntaxException,
            // a subclass of JsonParseException, for malformed JSON. Both cases end as a null
            // result.
            TmxEventListResponseBody body = new Gson().fromJson(json, TmxEventListResponseBody.class);
            // A body such as {"events":null} parses with a null list, which is replaced here so
            // that callers always get a list.
            if (body != null && body.events == null) {
                body.events = new ArrayList<>();
            }
            return body;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public List<TmEvent> getEvents() {
        return events;
    }

    /** An event's start: its date-time (ISO 8601) and whether only the day is known. */
    public static class EventDate implements Serializable {
        @SerializedName("value")
        public String mValue;
        @SerializedName("dateOnly")
        public boolean mDateOnly;
        @SerializedName("timezone")
        public String mTimezone;

        public String getValue() {
            return mValue;
        }
    }

    public static class Venue implements Serializable {
        @SerializedName("id")
        public String mVenueId;
        @SerializedName("name")
        public String mName;
        @SerializedName("city")
        public String mCity;
        @SerializedName("state")
        public String mState;
        /**
         * Missing coordinates read as 0.0, the primitive default.
         */
        @SerializedName("latitude")
        public double mLatitude;
        @SerializedName("longitude")
        public double mLongitude;
    }

    public static class EventImage implements Serializable {
        @SerializedName("url")
        public String mUrl;
        @SerializedName("width")
        public int mWidth;
        @SerializedName("height")
        public int mHeight;
    }

    /** The promoter's branding of the event pages. */
    public static class PromoterBranding implements Serializable {
        @SerializedName("name")
        public String mName;
        @SerializedName("imageUrl")
        public String mImageUrl;
        @SerializedName("color")
        public String mColor;
    }

    public static class HealthCheck implements Serializable {
        @SerializedName("summary")
        public String mSummary;
        @SerializedName("description")
        public String mDescription;
        @SerializedName("learnMoreUrl")
        public String mLearnMoreUrl;
    }

    public static class Attraction implements Serializable {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
    }

    /** Which ticket actions the event allows. */
    public static class TicketManagement implements Serializable {
        /**
         * These are primitive booleans, so a block that omits a flag reads it as false. This
         * differs from EventInfo, which defaults to true when the whole block is missing.
         */
        @SerializedName("canTransfer")
        public boolean mCanTransfer;
        @SerializedName("canResell")
        public boolean mCanResell;
    }

    /** A host order of the event. */
    public static class HostOrder implements Serializable {
        @SerializedName("orderId")
        public String mOrderId;
        @SerializedName("legacyOrderId")
        public String mLegacyOrderId;
        @SerializedName("displayOrderId")
        public String mDisplayOrderId;
        @SerializedName("encodedOrderId")
        public String mEncodedOrderId;
    }

    /** One event of the member. */
    public static class TmEvent implements Serializable {
        /**
         * The event's own id. GetTicketsUrlBuilder instead picks between hostEventId and
         * archticsEventId, based on isHostEvent.
         */
        @SerializedName("id")
        public String mEventId;
        @SerializedName("hostEventId")
        public String mHostEventId;
        @SerializedName("archticsEventId")
        public String mArchticsEventId;
        @SerializedName("archticsEventCode")
        public String mArchticsEventCode;
        @SerializedName("tapEventId")
        public String tapEventId;
        @SerializedName("name")
        public String mEventName;
        @SerializedName("code")
        public String mEventCode;
        @SerializedName("status")
        public String mEventStatus;
        @SerializedName("typeName")
        public String mEventTypeName;
        @SerializedName("changeStatus")
        public String mChangeStatus;
        @SerializedName("date")
        public EventDate mEventDate;
        @SerializedName("venue")
        public Venue mVenue;
        @SerializedName("image")
        public EventImage mEventImage;
        @SerializedName("promoterBranding")
        public PromoterBranding mPromoterBranding;
        @SerializedName("attraction")
        public Attraction mAttraction;
        @SerializedName("ticketManagement")
        public TicketManagement mTicketManagement;
        @SerializedName("isPastEvent")
        public boolean mIsPastEvent;
        @SerializedName("isHostEvent")
        public boolean mIsHostEvent;
        @SerializedName("isSeriesChild")
        public boolean isSeriesChild;
        @SerializedName("streaming")
        public boolean mStreamingEvent;
        @SerializedName("useTmtt")
        public boolean mUseTmtt;
        @SerializedName("f2fExchangeEnabled")
        public boolean mF2FExchangeEnabled;
        @SerializedName("thirdPartyResale")
        public boolean mThirdPartyResale;
        /**
         * Reads as 0 when the JSON has no ticketCount.
         */
        @SerializedName("ticketCount")
        public int mTicketCount;
        /**
         * Null when the JSON has no hostOrders; getHostOrders hides that.
         */
        @SerializedName("hostOrders")
        public List<HostOrder> mHostOrders;
        /** Whose tickets of the event the list shows ("*HOST*" for the host member's). */
        public String memberIdFilter;

        /** The event's host orders; empty when it has none. */
        public List<HostOrder> getHostOrders() {
            // Returns a new empty list each time the orders are absent, so additions to that list
            // are not kept on the event.
            return mHostOrders != null ? mHostOrders : new ArrayList<>();
        }

        public String getVenueName() {
            // Null when the venue block is absent.
            return mVenue != null ? mVenue.mName : null;
        }

        /** "City, State" of the venue, without the parts that are missing. */
        public String getVenueDetails() {
            // Examples: city "Austin" and state "TX" give "Austin, TX"; a null or empty state
            // gives the city alone, which may itself be null; an empty city with a state gives the
            // state alone.
            if (mVenue == null) {
                return null;
            }
            if (TextUtils.isEmpty(mVenue.mState)) {
                return mVenue.mCity;
            }
            if (TextUtils.isEmpty(mVenue.mCity)) {
                return mVenue.mState;
            }
            return mVenue.mCity + ", " + mVenue.mState;
        }
    }
}
