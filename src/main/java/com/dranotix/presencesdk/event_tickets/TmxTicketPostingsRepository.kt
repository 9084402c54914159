/*
 * Loads resale posting items for one event through a Retrofit service and reports the outcome as
 * Either, turning any exception into an error with an empty message.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody
import com.dranotix.presencesdk.util.Either

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {
    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
        try {
            return Either.Data(service.getPostingTickets(eventId))
        } catch (exception: Exception) {
            return Either.Error("")
        }
    }

    interface Service {
        /**
         * Sends the event as the event_id query parameter with an isArchtics: true header and
         * returns the parsed posting list.
         */
        @GET("postings/postings")
        @Headers("isArchtics: true")
        suspend fun getPostingTickets(@Query("event_id") eventId: String): List<TmxPostingDetailsResponseBody.TmxPostingItem>
    }
}
