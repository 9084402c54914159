package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody

/**
 * Makes a ticket entry for each resale posting, carrying its posting id and status and the seat.
 */
internal class TicketPostingMapper {
    fun map(postings: List<TmxPostingDetailsResponseBody.TmxPostingItem>): List<TmxEventTicketsResponseBody.EventTicket> =
        postings.map { posting ->
            TmxEventTicketsResponseBody.EventTicket().apply {
                mTicketId = posting.mTicketId
                mOrderId = posting.mOrderId
                mPostingId = posting.mPostingId
                mPostingStatus = posting.mStatus
                mSectionLabel = posting.mSectionLabel
                mRowLabel = posting.mRowLabel
                mSeatLabel = posting.mSeatLabel
                mTicketPrice = posting.mPrice
                mCurrency = posting.mCurrency
            }
        }
}
