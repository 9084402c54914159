/*
 * Fetches an event list through a repository built on the shared network request queue, parses the
 * JSON reply, and hands the converted events to a listener supplied by the caller. getEvents
 * stores the listener before it starts the request, and both network callbacks and handleResponse
 * report to that stored listener. A second getEvents call replaces the listener, so any reply
 * still pending is delivered to the newer one.
 */
package com.dranotix.presencesdk

import android.content.Context
import android.text.TextUtils
import com.dranotix.presencesdk.eventlist.PSDKEvent
import com.dranotix.presencesdk.eventlist.TmxEventListRepo
import com.dranotix.presencesdk.eventlist.TmxEventListRepoImpl
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody
import com.dranotix.presencesdk.eventlist.convertToPSDKEvent
import com.dranotix.presencesdk.network.TmxNetworkRequestListener
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.util.Log

class EventsManager(val mContext: Context) {
    private val tag = EventsManager::class.java.simpleName

    private val eventListRepo: TmxEventListRepo
    /**
     * Set only in getEvents, which runs before the request whose callbacks read it.
     */
    private lateinit var eventsListener: EventsListener
    private val networkListener = object : TmxNetworkRequestListener {
        override fun onError(statusCode: Int, error: String?) {
            Log.d(tag, "onError() called with: statusCode = [$statusCode], error = [$error]")
            // A status of -1 with an empty error only adds a log line; the listener still gets the
            // error, which may be null or empty.
            if (statusCode == -1 && TextUtils.isEmpty(error)) {
                Log.d(tag, "Volley reports an empty error")
            }
            eventsListener.onEventsFailure(error)
        }

        override fun onResponse(response: String?) {
            Log.d(tag, "onResponse() called with: response = [$response]")
            handleResponse(response)
        }
    }

    init {
        eventListRepo = TmxEventListRepoImpl(mContext, TmxNetworkRequestQueue.getInstance(mContext))
    }

    internal fun handleResponse(response: String?) {
        val events = mutableListOf<PSDKEvent>()
        // If the response does not parse, onEventsFailure is called and this returns early.
        val eventListBody = TmxEventListResponseBody.fromJson(response) ?: run {
            eventsListener.onEventsFailure("Unable to parse event list response")
            return
        }
        for (event in eventListBody.events) {
            // Every parsed event gets the same filter before conversion, whatever value it had.
            event.memberIdFilter = "*HOST*"
            events.add(event.convertToPSDKEvent())
        }
        // An empty parsed list still reports success, with an empty list.
        eventsListener.onEventsSuccess(events)
    }

    fun getEvents(eventsListener: EventsListener) {
        this.eventsListener = eventsListener
        eventListRepo.getEventList(networkListener)
    }
}
