package com.dranotix.presencesdk.eventlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The event list as the SDK's screens use it.
 */
class TmxEventListModel {

    /**
     * One event as the tickets screens use it: the list entry's fields plus the counts of listed,
     * sold and transferred tickets that the tickets screen works out.
     */
    @Parcelize
    class EventInfo(
        var mEventId: String? = null,
        var mHostEventId: String? = null,
        var mArchticsEventId: String? = null,
        var tapEventId: String? = null,
        var mEventName: String? = null,
        var mEventDate: TmxEventListResponseBody.EventDate? = null,
        var mEventVenue: String? = null,
        var mEventVenueDetails: String? = null,
        var mEventImageLink: String? = null,
        var mArtistId: String? = null,
        var mArtistName: String? = null,
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        var mIsPastEvent: Boolean = false,
        var mIsHostEvent: Boolean = false,
        var mIsSeriesChild: Boolean = false,
        var mStreamingEvent: Boolean = false,
        var mUseTmtt: Boolean = false,
        var mF2FExchangeEnabled: Boolean = false,
        var mThirdPartyResale: Boolean = false,
        var mCanTransfer: Boolean = true,
        var mCanResell: Boolean = true,
        var mTicketCount: Int = 0,
        var mHostOrders: List<TmxEventListResponseBody.HostOrder>? = null,
        var mResaleCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0
    ) : Parcelable {

        fun isSeriesChild(): Boolean = mIsSeriesChild

        constructor(event: TmxEventListResponseBody.TmEvent) : this(
            mEventId = event.mEventId,
            mHostEventId = event.mHostEventId,
            mArchticsEventId = event.mArchticsEventId,
            tapEventId = event.tapEventId,
            mEventName = event.mEventName,
            mEventDate = event.mEventDate,
            mEventVenue = event.venueName,
            mEventVenueDetails = event.venueDetails,
            mEventImageLink = event.mEventImage?.mUrl,
            mArtistId = event.mAttraction?.mId,
            mArtistName = event.mAttraction?.mName,
            mPromoterBranding = event.mPromoterBranding,
            mIsPastEvent = event.mIsPastEvent,
            mIsHostEvent = event.mIsHostEvent,
            mIsSeriesChild = event.isSeriesChild,
            mStreamingEvent = event.mStreamingEvent,
            mUseTmtt = event.mUseTmtt,
            mF2FExchangeEnabled = event.mF2FExchangeEnabled,
            mThirdPartyResale = event.mThirdPartyResale,
            mCanTransfer = event.mTicketManagement?.mCanTransfer ?: true,
            mCanResell = event.mTicketManagement?.mCanResell ?: true,
            mTicketCount = event.mTicketCount,
            mHostOrders = event.mHostOrders
        )
    }
}
