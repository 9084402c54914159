/*
 * Fetches additional ticket info through the repository, passes the returned list to
 * EventTicketsAdditionalInfo.Builder as price codes, and returns the built response body with an
 * order id; a repository error comes back as Either.Error carrying the same message.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

internal class ArchticsAdditionalInfoFetcher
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
                    // The order id is always the empty string on this path, whereas
                    // HostAdditionalInfoFetcher fills it from the event's host orders or host
                    // event id.
                    Either.Data(
                        AdditionalInfoWithOrderId(eventTicketsAdditionalInfo.responseBody, "")
                    )
                }
            )
    }
}
