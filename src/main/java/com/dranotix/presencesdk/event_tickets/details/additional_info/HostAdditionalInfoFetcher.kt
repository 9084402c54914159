/*
 * Runs the same repository fetch and price-code build as ArchticsAdditionalInfoFetcher, but pairs
 * the built response body with an order id taken from the event's host data. A repository error is
 * returned as Either.Error with its message unchanged.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

internal class HostAdditionalInfoFetcher
(
    private val additionalInfoRepository: AdditionalInfoRepository
) : AdditionalInfoFetcherInterface {

    override suspend fun fetchAdditionalInfo(
        eventsResponseBody: TmxEventTicketsResponseBody,
        eventInfo: TmxEventListModel.EventInfo,
        ticketIds: List<String>
    ): Either<String, AdditionalInfoWithOrderId> {

        return additionalInfoRepository
            .fetch(eventInfo, ticketIds)
            .wrap(
                {
                    Either.Error(it)
                },
                {
                    val eventTicketsAdditionalInfo = EventTicketsAdditionalInfo.Builder(eventsResponseBody)
                        .setPriceCodes(it)
                        .build()
                    // Example: an empty mHostOrders makes takeIf return null, so mHostEventId is
                    // used; a first order with a null mOrderId also falls through to it, and the
                    // id is empty only when mHostEventId is null as well.
                    Either.Data(
                        AdditionalInfoWithOrderId(
                            eventTicketsAdditionalInfo.responseBody,
                            // Prefer the first host order's id, then the host event id
                            eventInfo.mHostOrders?.takeIf { hostOrders -> hostOrders.isNotEmpty() }
                                ?.get(0)?.mOrderId ?: eventInfo.mHostEventId ?: ""
                        )
                    )
                }
            )
    }
}
