/*
 * Turns the event details endpoint's JSON into the data model. eventDetailsFromJson parses the
 * text, and mapToData reads the parsed event through TmxEventListModel.EventInfo and formats its
 * date with the given context.
 */
package com.dranotix.presencesdk.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.presencesdk.event_tickets.EventDescriptionFormatter
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody
import com.dranotix.presencesdk.transfer.inapp.details.data.model.EventDetailsDataModel
import com.google.gson.Gson

/** The event details endpoint answers one event in the event list's form. */
internal fun String.eventDetailsFromJson(): TmxEventListResponseBody.TmEvent =
    Gson().fromJson(this, TmxEventListResponseBody.TmEvent::class.java)
        ?: throw IllegalStateException("Empty event details")

/** The event's details, its date formatted for the device. */
internal fun TmxEventListResponseBody.TmEvent.mapToData(context: Context): EventDetailsDataModel {
    val info = TmxEventListModel.EventInfo(this)
    // The formatter receives a fresh EventInfo that carries only the date, so the formatted text
    // depends on the date alone.
    val dateOnly = TmxEventListModel.EventInfo().also { it.mEventDate = info.mEventDate }
    // The venue and its details are joined with ", ", dropping parts that are null or blank. Venue
    // with empty details gives just the venue, and two blank parts give an empty string.
    return EventDetailsDataModel(
        eventName = info.mEventName,
        eventImageLink = info.mEventImageLink,
        streamingEvent = info.mStreamingEvent,
        ticketCount = info.mTicketCount,
        transferCount = info.mTransferCount,
        transferCompleteCount = info.mTransferCompleteCount,
        transferSentCount = info.mTransferSentCount,
        resaleCount = info.mResaleCount,
        resaleSoldCount = info.mResaleSoldCount,
        eventDate = EventDescriptionFormatter(context, dateOnly).format(),
        eventVenue = listOfNotNull(info.mEventVenue, info.mEventVenueDetails).filter { it.isNotBlank() }.joinToString(", ")
    )
}
