/*
 * Copies the data-layer event details into the domain model field for field, with no formatting or
 * defaults. A new field on either side therefore needs its own line here.
 */
package com.dranotix.presencesdk.transfer.inapp.details.data.mapper

import com.dranotix.presencesdk.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.presencesdk.transfer.inapp.details.domain.model.EventDetails

internal fun EventDetailsDataModel.mapToDomain(): EventDetails = EventDetails(
    eventName = eventName,
    eventImageLink = eventImageLink,
    streamingEvent = streamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    transferSentCount = transferSentCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    eventDate = eventDate,
    eventVenue = eventVenue
)
