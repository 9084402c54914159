/*
 * Accepts an invite by sending a PATCH that sets its status to accepted, turning a callback-based
 * Volley request into a suspending call. The coroutine stays suspended until the success listener
 * resumes it with the response text or the error listener resumes it by throwing.
 */
package com.dranotix.presencesdk.transfer.inapp.acceptticket.remote

import android.content.Context
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.common.TransferInAppNetworkRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class AcceptTicketApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : AcceptTicketApi {

    override suspend fun acceptTicket(eventId: String): String {

        val url = StringBuilder()
        // Appends the id to the base and config constants, so id "abc" ends in
        // "/member/invites/abc.json".
        url.append(TmxGlobalConstants.TMX_BASE_URL).append(TmxGlobalConstants.TMX_URL_CONFIG)
            .append("/member/invites/$eventId.json")
        val gson = Gson()
        // Gson serializes this object to the body {"status":"accepted"}.
        val eventIdObject = JsonObject().apply { addProperty("status", "accepted") }
        return suspendCoroutine { continuation ->
            val request = TransferInAppNetworkRequest(
                context,
                url.toString(),
                { response ->
                    continuation.resume(response)
                },
                { error ->
                    continuation.resumeWithException(error)
                },
                requestBody = gson.toJson(eventIdObject),
                Request.Method.PATCH
            )
            // The request is queued inside the suspend block so its callbacks capture this
            // continuation.
            requestQueue.addNewRequest(request)
        }
    }
}
