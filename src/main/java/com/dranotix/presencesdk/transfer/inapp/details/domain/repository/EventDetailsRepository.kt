/*
 * Domain-side source of one event's details by id, suspending until they are loaded.
 */
package com.dranotix.presencesdk.transfer.inapp.details.domain.repository

import com.dranotix.presencesdk.transfer.inapp.details.domain.model.EventDetails

/** An event's details. */
interface EventDetailsRepository {
    suspend fun getEventDetails(eventId: String): EventDetails
}
