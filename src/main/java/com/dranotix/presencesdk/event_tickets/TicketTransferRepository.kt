/*
 * Declares the transfer-ticket data source, whose result is either a String or the list of
 * transfer items, and the Retrofit service that loads those items from transfers.json.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TicketTransferRepository<in I> {

    suspend fun fetchTransferTickets(input: I): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>

    interface Service {
        // Archtics transfers are looked up by event id and carry an isArchtics header, while host
        // transfers use the orderIds[] query instead.
        @Headers("isArchtics: true")
        @GET("transfers.json")
        suspend fun getArchticsTransferTickets(@Query("eventId") eventId: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>

        @GET("transfers.json")
        suspend fun getHostTransferTickets(@Query("orderIds[]") orderIds: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    }

}
