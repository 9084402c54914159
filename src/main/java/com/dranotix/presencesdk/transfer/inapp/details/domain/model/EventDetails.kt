/*
 * Holds one event's display data: optional name, image link and venue, a required date string, a
 * streaming flag and several ticket, transfer and resale counts.
 */
package com.dranotix.presencesdk.transfer.inapp.details.domain.model

data class EventDetails(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean,
    val ticketCount: Int,
    val transferCount: Int,
    val transferCompleteCount: Int,
    val transferSentCount: Int,
    val resaleCount: Int,
    val resaleSoldCount: Int,
    val eventDate: String,
    val eventVenue: String?,
)
