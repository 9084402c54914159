/*
 * Holds EventInfo, the flat form of an event that the list and tickets screens pass around. It is
 * built from a parsed TmEvent: top-level fields are copied, and nested image, attraction and
 * ticket-management values are pulled into plain fields. It crosses Activity boundaries as a
 * Parcelable whose entire state is a single Gson JSON string.
 */
package com.dranotix.presencesdk.eventlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import java.util.List;

/**
 * The event list as the SDK's screens use it.
 */
public class TmxEventListModel {

    /**
     * One event as the tickets screens use it: the list entry's fields plus the counts of listed,
     * sold and transferred tickets that the tickets screen works out. Travels between screens as a
     * Parcelable (its fields as JSON).
     */
    public static class EventInfo implements Parcelable {
        public String mEventId;
        public String mHostEventId;
        public String mArchticsEventId;
        public String tapEventId;
        public String mEventName;
        public TmxEventListResponseBody.EventDate mEventDate;
        public String mEventVenue;
        public String mEventVenueDetails;
        public String mEventImageLink;
        public String mArtistId;
        public String mArtistName;
        public TmxEventListResponseBody.PromoterBranding mPromoterBranding;
        public boolean mIsPastEvent;
        public boolean mIsHostEvent;
        public boolean mIsSeriesChild;
        public boolean mStreamingEvent;
        public boolean mUseTmtt;
        public boolean mF2FExchangeEnabled;
        public boolean mThirdPartyResale;
        /**
         * These default to true, so an event with no ticketManagement block allows both transfer
         * and resale. A present block overrides both, even with false.
         */
        public boolean mCanTransfer = true;
        public boolean mCanResell = true;
        /**
         * Of the counts, the TmEvent constructor sets only mTicketCount; the others stay 0 until
         * other code fills them.
         */
        public int mTicketCount;
        public List<TmxEventListResponseBody.HostOrder> mHostOrders;
        public int mResaleCount;
        public int mResaleSoldCount;
        public int mTransferCount;
        public int mTransferCompleteCount;
        public int mTransferSentCount;

        /**
         * Gson uses this no-argument constructor in createFromParcel, so the field defaults apply
         * before JSON values overwrite them.
         */
        public EventInfo() {
        }

        public EventInfo(TmxEventListResponseBody.TmEvent event) {
            mEventId = event.mEventId;
            mHostEventId = event.mHostEventId;
            mArchticsEventId = event.mArchticsEventId;
            tapEventId = event.tapEventId;
            mEventName = event.mEventName;
            mEventDate = event.mEventDate;
            mEventVenue = event.getVenueName();
            mEventVenueDetails = event.getVenueDetails();
            // The nested objects may be absent from the JSON; a missing image or attraction leaves
            // these fields null.
            mEventImageLink = event.mEventImage != null ? event.mEventImage.mUrl : null;
            mArtistId = event.mAttraction != null ? event.mAttraction.mId : null;
            mArtistName = event.mAttraction != null ? event.mAttraction.mName : null;
            mPromoterBranding = event.mPromoterBranding;
            mIsPastEvent = event.mIsPastEvent;
            mIsHostEvent = event.mIsHostEvent;
            mIsSeriesChild = event.isSeriesChild;
            mStreamingEvent = event.mStreamingEvent;
            mUseTmtt = event.mUseTmtt;
            mF2FExchangeEnabled = event.mF2FExchangeEnabled;
            mThirdPartyResale = event.mThirdPartyResale;
            if (event.mTicketManagement != null) {
                mCanTransfer = event.mTicketManagement.mCanTransfer;
                mCanResell = event.mTicketManagement.mCanResell;
            }
            mTicketCount = event.mTicketCount;
            // The host-order list is shared with the TmEvent, not copied.
            mHostOrders = event.mHostOrders;
        }

        public boolean isSeriesChild() {
            return mIsSeriesChild;
        }

        /** Whether the event allows its tickets to be transferred. */
        public boolean getCanBeTransfered() {
            return mCanTransfer;
        }

        /** Whether the event allows its tickets to be resold. */
        public boolean getCanBeSold() {
            return mCanResell;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All instance fields, nested response objects included, are written as one JSON
            // string. Gson skips static fields such as CREATOR and leaves out null fields by
            // default, so null fields come back null.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
            @Override
            public EventInfo createFromParcel(Parcel in) {
                // Reads back the single string written by writeToParcel. The two must stay paired,
                // because a Parcel carries no field names.
                return new Gson().fromJson(in.readString(), EventInfo.class);
            }

            @Override
            public EventInfo[] newArray(int size) {
                return new EventInfo[size];
            }
        };
    }
}
