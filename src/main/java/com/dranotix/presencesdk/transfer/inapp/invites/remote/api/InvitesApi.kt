/*
 * Fetches the member's invites by turning a callback-based network request into a suspending call.
 * fetchInvites builds the invites URL, then tags and queues the request, and suspends. The success
 * callback parses and maps the JSON body to resume the caller. The error callback, or any failure
 * while parsing or mapping, cancels the continuation with that error.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.remote.api

import android.content.Context
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.network.RequestTag
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.presencesdk.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.presencesdk.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.presencesdk.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class InvitesApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) :
    InvitesRemote {

    private fun resumeWithResponse(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        response: String,
    ) {
        try {
            // The continuation may already be cancelled or resumed, and resuming an already
            // resumed continuation throws, so a late response is dropped here.
            if (continuation.isCompleted) {
                return
            }
            continuation.resume(invitesResponsefromJson(response).mapToData())
        } catch (ex: Throwable) {
            // Parse or mapping errors, such as an invite with no events, cancel the call instead
            // of leaving the caller suspended.
            continuation.cancel(ex)
        }
    }

    private fun resumeWithError(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        error: Throwable,
    ) {
        continuation.cancel(error)
    }

    override suspend fun fetchInvites(): List<InvitesDataModel> = suspendCancellableCoroutine { continuation ->

        val invitesURL = TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites.json"

        TransferInAppNetworkRequest(
            context = context,
            url = invitesURL,
            successCallback = { response -> resumeWithResponse(continuation, response) },
            errorCallback = { erorr -> resumeWithError(continuation, erorr) },
        ).also { networkRequest ->
            networkRequest.setTag(RequestTag.LOAD_INVITES)
            requestQueue.addNewRequest(networkRequest)
        }
    }

}
