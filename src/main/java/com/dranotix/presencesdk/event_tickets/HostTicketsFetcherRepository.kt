/*
 * Builds the query for a host secure-tickets request from an event's host orders and sends it
 * through the Retrofit Service, wrapping the result in Either. fetchTickets gathers order ids and
 * legacy order ids, joins each list into one query value, and adds the tap event id and NFC flag.
 * It then calls getTickets with the event id as the path segment, and any exception thrown along
 * the way becomes an Either.Error.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import kotlinx.coroutines.CoroutineScope

internal class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val query = mutableMapOf<String, String>()
            val orderIds: MutableList<String> = mutableListOf()
            val legacyOrderIds: MutableList<String> = mutableListOf()
            eventInfo.mHostOrders?.forEach {
                it.mOrderId?.let { orderId -> orderIds.add(orderId) }
                it.mLegacyOrderId?.let { legacyOrderId -> legacyOrderIds.add(legacyOrderId) }
            }
            // joinToString uses its default ", " separator, so order ids A and B become the single
            // value "A, B"; with no host orders the value is empty.
            query["orderIds[]"] = orderIds.joinToString()
            query["tapOrderIds[]"] = legacyOrderIds.joinToString()

            // Only a series child with a non-blank tap event id sends it; otherwise "null" is sent.
            val tapEventId = eventInfo.tapEventId
            val tapEventIdQuery: String = if (tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild()) {
                "null"
            } else {
                tapEventId
            }

            query["tapEventIds[]"] = tapEventIdQuery
            query["nfcCapableDevice"] = isNfcSupported.toString()
            Either.Data(service.getTickets(eventInfo.mEventId ?: "", query))
        } catch (ex: Exception) {
            Either.Error("")
        }
    }

    /**
     * Retrofit fills the {eventId} path segment from eventId and turns every entry of the options
     * map into a query parameter.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }
}
