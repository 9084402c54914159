/*
 * Fetches one event's details over the network and turns the callback-based request queue into a
 * suspend call. fetchEventDetails builds the event URL and wraps success and error callbacks in a
 * TransferInAppNetworkRequest. It then enqueues that request, and the coroutine stays suspended
 * until one callback resumes it with the mapped model or the error.
 */
package com.dranotix.presencesdk.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.presencesdk.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.presencesdk.transfer.inapp.details.data.remote.EventDetailsRemote
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * An implementation of [EventDetailsRemote] that requests
 * and returns details for an event by id.
 */
internal class EventDetailsApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : EventDetailsRemote {

    /**
     * The caller stays suspended until a callback resumes the continuation, and only one callback
     * may resume it.
     */
    override suspend fun fetchEventDetails(eventId: String): EventDetailsDataModel = suspendCoroutine { continuation ->

        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/eventDetails/$eventId.json"

        // The eventId is inserted as-is, so "123" gives ".../events/eventDetails/123.json". A
        // parsed and mapped response becomes the return value, and any error is thrown to the
        // caller.
        val request = TransferInAppNetworkRequest(
            context,
            url,
            { response ->
                continuation.resume(response.eventDetailsFromJson().mapToData(context))
            },
            { error ->
                continuation.resumeWithException(error)
            })

        // Enqueueing comes last, so both callbacks are wired before the request can complete.
        requestQueue.addNewRequest(request)
    }
}
