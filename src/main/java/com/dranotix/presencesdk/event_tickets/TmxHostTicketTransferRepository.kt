/*
 * Fetches host transfer details for a list of bar codes through the injected service; any
 * exception is caught and returned as an Either.Error with an empty message.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either

class TmxHostTicketTransferRepository(private val service: TicketTransferRepository.Service) :
    TicketTransferRepository<List<String>> {
    override suspend fun fetchTransferTickets(barCodeList: List<String>): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>> {
        try {
            // The bar codes are joined with the default separator, so ["A","B"] is sent as "A, B".
            return Either.Data(service.getHostTransferTickets(barCodeList.joinToString()))
        } catch (exception: Exception) {
            return Either.Error("")
        }
    }
}
