package com.dranotix.presencesdk

import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.eventlist.PSDKEvent

/** Hears the member's event list that EventsManager fetched, or why it failed. */
interface EventsListener {
    fun onEventsSuccess(events: List<PSDKEvent>)
    fun onEventsFailure(error: String?)
}

/** Hears the tickets of an order that EventTicketsManager fetched, or why it failed. */
interface EventTicketsListener {
    fun onEventTicketsSuccess(eventTickets: List<PSDKEventTicket>)
    fun onEventTicketsFailure(error: String?)
}
