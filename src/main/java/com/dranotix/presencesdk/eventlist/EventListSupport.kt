/*
 * Loads the member's event list and shapes event data for the rest of the SDK.
 * TmxEventListRepoImpl checks which backends hold a token, builds a GET request for events.json
 * and queues it tagged as the event-list fetch, with one listener wrapped for both success and
 * error. GetTicketsUrlBuilder turns an event's identifiers and device flags into the
 * secure-tickets URL. The two extension functions copy parsed event and ticket records into the
 * public PSDK types, turning null ticket dates, print fields and order source into empty strings.
 */
package com.dranotix.presencesdk.eventlist

import android.content.Context
import android.net.Uri
import com.android.volley.Request
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.network.RequestTag
import com.dranotix.presencesdk.network.TmxNetworkRequest
import com.dranotix.presencesdk.network.TmxNetworkRequestListener
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener
import com.dranotix.presencesdk.network.TmxNetworkResponseListener

/** Fetches the member's event list. */
interface TmxEventListRepo {
    fun getEventList(listener: TmxNetworkRequestListener)
}

/**
 * Gets the event list from the events endpoint with the signed-in backends' tokens; the listener
 * hears the body or the error.
 */
class TmxEventListRepoImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : TmxEventListRepo {

    /**
     * Builds a new request on each call. The two sign-in flags are read at call time, so signing
     * in or out between calls changes the next request.
     */
    override fun getEventList(listener: TmxNetworkRequestListener) {
        val tokenManager = TokenManager.getInstance(context)
        val hostLoggedIn = tokenManager.hasToken(TMLoginApi.BackendName.HOST)
        val archticsLoggedIn = tokenManager.hasToken(TMLoginApi.BackendName.ARCHTICS)
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json"
        val request = TmxNetworkRequest(
            context, Request.Method.GET, url, "", hostLoggedIn, archticsLoggedIn,
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)
        )
        // The tag marks this request as the event-list fetch on the shared queue.
        request.setTag(RequestTag.GET_EVENT_LIST)
        requestQueue.addNewRequest(request)
    }
}

/** Builds the address of an event's tickets on the tickets endpoint. */
object GetTicketsUrlBuilder {
    @JvmStatic
    fun buildCompleteEventTicketsUrl(
        isHostEvent: Boolean,
        hostEventId: String?,
        hostOrders: List<TmxEventListResponseBody.HostOrder>?,
        tapEventId: String?,
        isSeriesChild: Boolean,
        orderId: String?,
        archticsEventId: String?,
        barcodeV2Enabled: Boolean,
        nfcSupported: Boolean,
        hostEnvironment: PresenceSDK.HostEnvironment?
    ): String {
        // Host events are addressed by their host id and other events by their Archtics id. A null
        // id becomes an empty path segment, giving a path ending in "/securetickets/.json".
        val eventId = if (isHostEvent) hostEventId else archticsEventId
        val builder = Uri.parse(
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                "/events/securetickets/" + Uri.encode(eventId ?: "") + ".json"
        ).buildUpon()
        // An explicit, non-blank orderId wins. Otherwise the id of each host order is sent,
        // skipping null ids. Example: orderId null and host orders with ids "A" and null give one
        // orderIds[]=A parameter; no orders and no orderId give no order parameter at all.
        val orderIds = if (!orderId.isNullOrBlank()) listOf(orderId)
        else hostOrders.orEmpty().mapNotNull { it.mOrderId }
        orderIds.forEach { builder.appendQueryParameter("orderIds[]", it) }
        // tapEventId is sent only for series children that have a non-blank one.
        if (isSeriesChild && !tapEventId.isNullOrBlank()) builder.appendQueryParameter("tapEventId", tapEventId)
        // appendQueryParameter percent-encodes both names and values, so the brackets of
        // "orderIds[]" go out encoded; the flags are sent as "true" or "false".
        builder.appendQueryParameter("barcodeV2", barcodeV2Enabled.toString())
        builder.appendQueryParameter("nfc", nfcSupported.toString())
        // The market is the enum constant's name, and the parameter is left out when no
        // environment is given.
        hostEnvironment?.let { builder.appendQueryParameter("market", it.name) }
        return builder.build().toString()
    }
}

/** The event in the public form the host app gets from EventsManager. */
fun TmxEventListResponseBody.TmEvent.convertToPSDKEvent(): PSDKEvent = PSDKEvent(
    tapEventId = tapEventId,
    mHostOrders = mHostOrders,
    isSeriesChild = isSeriesChild,
    mEventName = mEventName,
    mEventDate = mEventDate,
    mEventVenue = venueName,
    mEventVenueDetails = venueDetails,
    mHostEventId = mHostEventId,
    eventStatus = mEventStatus,
    mVenue = mVenue,
    mEventTypeName = mEventTypeName,
    mChangeStatus = mChangeStatus,
    mEventCode = mEventCode
)

/** The ticket in the public form the host app gets from EventTicketsManager. */
fun TmxEventTicketsResponseBody.EventTicket.convertToPSDKEventTicket(): PSDKEventTicket = PSDKEventTicket(
    mEventId = mEventId,
    mEventCode = mEventCode,
    mEventName = mEventName,
    mTicketId = mTicketId,
    mTicketType = mTicketType,
    mSeatLabel = mSeatLabel,
    mSectionLabel = mSectionLabel,
    mRowLabel = mRowLabel,
    mOrderId = mOrderId,
    mOrderStatus = mOrderStatus,
    delivery = delivery,
    mDeliveryServiceType = mDeliveryServiceType,
    mTransferStatus = mTransferStatus,
    mPurchaseDate = mPurchaseDate ?: "",
    mOrderPurchaseDate = mOrderPurchaseDate ?: "",
    mPrintStatus = mPrintStatus ?: "",
    mPrintEligibility = mPrintEligibility ?: "",
    mOrderSource = mOrderSource ?: "",
    mEventCPRStatus = mEventCPRStatus
)
