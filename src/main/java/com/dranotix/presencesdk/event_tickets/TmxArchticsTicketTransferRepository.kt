/*
 * Wraps the Archtics transfer call, passing the input string as eventId and returning the items in
 * Either.Data.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either

class TmxArchticsTicketTransferRepository(
    private val service: TicketTransferRepository.Service
) : TicketTransferRepository<String> {
    override suspend fun fetchTransferTickets(input: String): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>> {
        return try {
            val response = service.getArchticsTransferTickets(
                eventId = input
            )

            Either.Data(response)
        } catch (e: Exception) {
            // Any Exception from the service call ends here as Either.Error, so callers never
            // receive the exception itself.
            Either.Error("")
        }
    }
}
