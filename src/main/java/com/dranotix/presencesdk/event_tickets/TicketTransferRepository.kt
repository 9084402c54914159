package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either
import e20.f_2
import e20.k_2
import e20.t_2

interface TicketTransferRepository<in I> {

    suspend fun fetchTransferTickets(input: I): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>

    interface Service {
        // Both calls use the same transfers.json path. Only this one carries the isArchtics
        // annotation and selects by event id rather than order ids.
        @k_2("isArchtics: true")
        @f_2("transfers.json")
        suspend fun getArchticsTransferTickets(@t_2("eventId") eventId: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>

        @f_2("transfers.json")
        suspend fun getHostTransferTickets(@t_2("orderIds[]") orderIds: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    }

}
