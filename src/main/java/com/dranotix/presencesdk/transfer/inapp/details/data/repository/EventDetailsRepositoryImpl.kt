/*
 * Fetches an event's raw details through the remote source and maps them to the domain model; any
 * failure from the remote call or mapping reaches the caller.
 */
package com.dranotix.presencesdk.transfer.inapp.details.data.repository

import com.dranotix.presencesdk.transfer.inapp.details.data.mapper.mapToDomain
import com.dranotix.presencesdk.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.presencesdk.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.presencesdk.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.delay

internal class EventDetailsRepositoryImpl(private val remote: EventDetailsRemote) : EventDetailsRepository {

    override suspend fun getEventDetails(eventId: String): EventDetails {
        // Suspends for 300 ms before every fetch, so each call takes at least that long even when
        // the remote answers at once.
        delay(300)
        val data = remote.fetchEventDetails(eventId)
        return data.mapToDomain()
    }
}
