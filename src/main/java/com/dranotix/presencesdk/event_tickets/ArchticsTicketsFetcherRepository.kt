/*
 * Fetches an event's tickets through a Retrofit service and wraps the outcome in Either: the
 * parsed response body as Data on success, or an Error when the call throws.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import kotlinx.coroutines.CoroutineScope

internal class ArchticsTicketsFetcherRepository(
    private val service: Service
) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {

        // Any exception from the request or from parsing the body is caught here, so callers
        // always get an Either back.
        return try {
            val eventId = eventInfo.mEventId ?: ""
            Either.Data(service.getTickets(eventId))
        } catch (e: Exception) {
            Either.Error("")
        }
    }

    interface Service {

        /**
         * Retrofit fills {eventId} from the path parameter and sends the fixed isArchtics header
         * with every request.
         */
        @GET("events/securetickets/{eventId}.json")
        @Headers("isArchtics: true")
        suspend fun getTickets(@Path("eventId") eventId: String): TmxEventTicketsResponseBody
    }
}
