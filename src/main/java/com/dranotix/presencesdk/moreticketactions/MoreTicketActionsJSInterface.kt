/*
 * Exposes callbacks to the JavaScript of the more-ticket-actions page and turns each one into a
 * MoreTicketActionsEvent. Every call launches a coroutine in the activity's lifecycleScope to
 * dispatch that event, so the dispatch is tied to the activity's lifecycle rather than to the
 * thread that invoked the bridge.
 */
package com.dranotix.presencesdk.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.util.Log
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * JavaScript bridge for the more-ticket-actions web page; forwards its callbacks to [MoreTicketActionsFlow].
 */
internal class MoreTicketActionsJSInterface(
    private val activity: AppCompatActivity
) {
    companion object {
        /**
         * Tag used when logging parse errors.
         */
        const val TAG = "MoreTicketActionsJSInterface"
        const val MORE_TICKET_ACTIONS_JSBRIDGE = "Android"
    }
    @JavascriptInterface
    fun appviewCloseWebview(value: String) {
        // The string argument plays no part, and every call closes the page the same way a cancel
        // does.
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
        }
    }

    @JavascriptInterface
    fun appviewLaunchSMSTransfer(orderIds: String) {
        activity.lifecycleScope.launch {
            val seatTransfersArray: MutableList<String> = mutableListOf()
            // Payload is a JSON object holding a "seat_transfer_ids" array
            try {
                val jsonObject = JSONObject(orderIds)
                val jsonArray = jsonObject.getJSONArray("seat_transfer_ids")
                for (i in 0 until jsonArray.length()) {
                    jsonArray.getString(i).let {
                        seatTransfersArray.add(it)
                    }
                }
            } catch (e: Exception) {
                // A parse failure is only logged. Ids collected before the failure are kept, so a
                // payload that is not JSON at all yields an empty list.
                Log.e(TAG, "Error parsing seat transfer ids", e)
            }
            // Dispatched even after an error, so the SMS transfer can start with an empty or
            // partial id list.
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(seatTransfersArray))
        }
    }

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String?) {
        // Without a deeplink the page still asks to close, so it closes like a cancel.
        val event = deeplink?.let { MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(deeplink = it) }
            ?: MoreTicketActionsEvent.OnCancelTransferSelected
        // The event is chosen before the launch, so the coroutine only dispatches it.
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(event)
        }
    }
}
