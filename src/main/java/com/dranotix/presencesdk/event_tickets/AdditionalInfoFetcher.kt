/*
 * Loads additional info for an event's tickets from the repository and, where possible, merges the
 * returned price codes into those tickets. The result is always a ticket list and is never null:
 * whenever the response body, the fetched data or the built result is missing, the original
 * tickets are returned.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.details.additional_info.AdditionalInfoRepository
import com.dranotix.presencesdk.event_tickets.details.additional_info.AdditionalInfoResponseBody
import com.dranotix.presencesdk.event_tickets.details.additional_info.EventTicketsAdditionalInfo
import com.dranotix.presencesdk.eventlist.TmxEventListModel

class AdditionalInfoFetcher(
    private val additionalInfoRepository: AdditionalInfoRepository
) {
    suspend fun getTicketsWithAdditionalInfo(
        eventInfo: TmxEventListModel.EventInfo,
        eventId: String,
        ticketsResponseBody: TmxEventTicketsResponseBody?
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        // A null response body becomes an empty list, and the fetch below still runs with the ids
        // taken from it.
        val tickets = ticketsResponseBody?.tickets ?: emptyList()
        val ticketIds =
            TmxEventTicketsResponseBody.EventTicket.getTicketIdsWithSameEventId(eventId, tickets)

        // On failure the current tickets are kept; on success the additional info is merged into them
        val result = additionalInfoRepository.fetch(eventInfo, ticketIds)

        return result.wrap(
            { tickets },
            { additionalEventData: List<AdditionalInfoResponseBody>? ->
                ticketsResponseBody?.let {
                    // A successful fetch that carries null data leaves the tickets unchanged.
                    if (additionalEventData != null) {
                        // build() may return null, or its response body or tickets may be null; in
                        // each of these cases the chain falls back to the unchanged tickets.
                        EventTicketsAdditionalInfo.Builder(ticketsResponseBody)
                            .setPriceCodes(additionalEventData)
                            .build()?.responseBody?.tickets ?: tickets
                    } else {
                        tickets
                    }
                } ?: (tickets)
            }
        )
    }
}
