/*
 * Loads additional ticket info for one event with a single Retrofit GET, built from the event id
 * and ticket ids, and returns the decoded list as Either.Data.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

import kotlin.coroutines.cancellation.CancellationException

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Wraps the service call so any exception other than cancellation becomes an Either.Error instead
 * of propagating to the caller.
 */
internal class TmxAdditionalInfoRepository(private val service: Service)
    : AdditionalInfoRepository {

    override suspend fun fetch(
        eventInfo: TmxEventListModel.EventInfo,
        ticketIds: List<String>
    ): Either<String, List<AdditionalInfoResponseBody>> {
        return try {
            // joinToString uses its default ", " separator, so ticket ids ["a", "b"] go out as the
            // single query value "a, b"; a null mEventId puts an empty segment into the path.
            Either.Data(
                service.getAdditionalInfo(
                    eventInfo.mEventId ?: "",
                    ticketIds.joinToString()
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; otherwise the generic
            // Exception catch below would swallow it.
            throw e
        } catch (e: Exception) {
            Either.Error(e.message ?: e.toString())
        }
    }

    internal interface Service {
        @GET("events/securetickets/{eventId}/info.json")
        suspend fun getAdditionalInfo(
            @Path("eventId") eventId: String,
            @Query("ticketIds[]") ticketIds: String
        ): List<AdditionalInfoResponseBody>
    }
}
