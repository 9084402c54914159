package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches a host event's tickets with one request per host order, all at once, and joins the
 * answers (tickets and voided orders in order of the host orders). An event without host orders
 * gets one request without an order. Fails only when every request fails.
 */
internal class OneByOneHostTicketsFetcherRepo(
    private val service: HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        val orders = eventInfo.mHostOrders.orEmpty().filter { !it.mOrderId.isNullOrBlank() }
        val tapEventId = eventInfo.tapEventId
        val tapEventIdQuery = if (tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild()) "null" else tapEventId
        val queries = (if (orders.isEmpty()) listOf(null) else orders).map { order ->
            mutableMapOf(
                "orderIds[]" to (order?.mOrderId ?: ""),
                "tapOrderIds[]" to (order?.mLegacyOrderId ?: ""),
                "tapEventIds[]" to tapEventIdQuery,
                "nfcCapableDevice" to isNfcSupported.toString()
            )
        }
        val answers = queries.map { query ->
            coroutineScope.async {
                try {
                    service.getTickets(eventInfo.mEventId ?: "", query)
                } catch (ex: Exception) {
                    null
                }
            }
        }.awaitAll()
        val succeeded = answers.filterNotNull()
        if (succeeded.isEmpty()) return Either.Error("")
        val joined = TmxEventTicketsResponseBody()
        joined.tickets = succeeded.flatMap { it.tickets.orEmpty() }.toMutableList()
        joined.voidedOrders = succeeded.flatMap { it.voidedOrders.orEmpty() }.toMutableList()
        return Either.Data(joined)
    }
}
