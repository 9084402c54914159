/*
 * Fetches the tickets of one order for an event and reports them to a listener. getOrderTickets
 * stores the listener, then builds a GET request and queues it. The request URL is built from the
 * event's host id, host orders, tap id and series flag, the order id, the barcode V2 setting, NFC
 * support and the host environment. The response is parsed into ticket models and passed to
 * onEventTicketsSuccess, while network errors and unusable bodies go to onEventTicketsFailure. The
 * access token is read once at construction and is used for the headers of every request this
 * instance builds.
 */
package com.dranotix.presencesdk

import android.content.Context
import android.text.TextUtils
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.dranotix.presencesdk.entry.PresenceEntry
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.GetTicketsUrlBuilder
import com.dranotix.presencesdk.eventlist.PSDKEvent
import com.dranotix.presencesdk.eventlist.convertToPSDKEventTicket
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.network.RequestTag
import com.dranotix.presencesdk.network.TmxNetworkRequest
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.util.CommonUtils
import java.util.HashMap

class EventTicketsManager(val mContext: Context) {
    /**
     * Read once when the manager is created, so a token that changes later is not seen by this
     * instance.
     */
    private val accessToken: String = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
    private val requestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance(mContext)
    private lateinit var eventTicketsListener: EventTicketsListener

    private fun buildOrderRequest(mEventInfo: PSDKEvent, orderId: String): TmxNetworkRequest {
        val mHostEventId = mEventInfo.mHostEventId
        val mHostOrders = mEventInfo.mHostOrders
        val tapEventId = mEventInfo.tapEventId
        val seriesChild = mEventInfo.isSeriesChild
        val mBarcodeV2Enabled = ConfigManager.getInstance(mContext).mBarcodeV2Enabled
        val nfcSupported = PresenceEntry.shared.isNfcSupported(mContext)
        // Captured so each callback restores the listener this request was built with, even if
        // getOrderTickets was called again before the response arrived.
        val listener = eventTicketsListener
        val request = object : TmxNetworkRequest(
            mContext, Request.Method.GET,
            GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(true, mHostEventId, mHostOrders, tapEventId, seriesChild, orderId, null, mBarcodeV2Enabled,
                nfcSupported, ConfigManager.getInstance(mContext).hostEnvironment),
            "", { response -> this@EventTicketsManager.eventTicketsListener = listener; handleResponse(response, orderId) },
            { error -> this@EventTicketsManager.eventTicketsListener = listener; handleError(error, orderId) }
        ) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                // Starts from the base headers, or from an empty map if they are null.
                val headers = super.getHeaders() ?: HashMap()
                // With an empty token, neither auth header is added.
                if (!TextUtils.isEmpty(accessToken)) {
                    headers["Access-Token-Host"] = accessToken
                    // In the TEST environment only Access-Token-Host is set and the Authorization
                    // bearer header is left out.
                    if (TmxGlobalConstants.getEnvironment() != PresenceSDK.SDKEnvironment.TEST) {
                        val bearerToken = String.format("Bearer %s", accessToken)
                        headers["Authorization"] = bearerToken
                    }
                }
                return headers
            }
        }
        // Host mode is turned on only when a token exists, matching the header logic above.
        request.enableHostRequest(!TextUtils.isEmpty(accessToken))
        request.setTag(RequestTag.GET_EVENT_ORDER)
        return request
    }

    private fun handleError(error: VolleyError, orderId: String): Unit {
        // Forwards only the Volley error message, which may be null.
        eventTicketsListener.onEventTicketsFailure(error.message)
    }

    private fun handleResponse(data: String, orderId: String): Unit {
        // An empty body, a null parse result or missing tickets reports failure.
        if (!TextUtils.isEmpty(data)) {
            val psdkEventTickets = mutableListOf<PSDKEventTicket>()
            val eventTicketsResponseBody = TmxEventTicketsResponseBody.fromJson(data)
            if (eventTicketsResponseBody != null) {
                // When the body reports a rotating entry ticket, the secure entry clock is synced
                // before the listener is called.
                if (eventTicketsResponseBody.hasRotatingEntryTicket()) {
                    CommonUtils.getSecureEntryClock(mContext).syncTime()
                }
                // A null tickets list skips this block and falls through to the failure call,
                // while an empty list still reports success with no tickets.
                eventTicketsResponseBody.tickets?.apply {
                    map {
                        psdkEventTickets.add(it.convertToPSDKEventTicket())
                    }
                    eventTicketsListener.onEventTicketsSuccess(psdkEventTickets)
                    // Returning here stops the failure call below from also firing after a
                    // success.
                    return
                }
            }
        }
        eventTicketsListener.onEventTicketsFailure("Invalid event tickets response")
    }

    fun getOrderTickets(mEventInfo: PSDKEvent, orderId: String, eventTicketsListener: EventTicketsListener) {
        // This must be assigned before enqueueing, because both callbacks read it. Each request
        // keeps the listener that was current when it was built.
        this.eventTicketsListener = eventTicketsListener
        requestQueue.addNewRequest(buildOrderRequest(mEventInfo, orderId))
    }
}
