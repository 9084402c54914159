/*
 * Enriches each ticket in place with fields copied from its event, and in the same pass rebuilds
 * the event's resale and transfer counters from the tickets' statuses. map first zeroes those
 * counters. It then copies the event data into every ticket and lets the posting and transfer
 * helpers increment the shared EventInfo, so the totals reflect exactly the list passed in.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel

internal class EventTicketMapper {

    fun map(
        tickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo,
        eventDescription: String
    ) {
        // Without this reset, calling map again for the same event would add onto the previous
        // totals.
        resetCounts(eventInfo)

        for (ticket in tickets) {
            ticket.let {
                it.mEventId = eventInfo.mEventId
                // A ticket keeps its own event name unless that name is null or blank.
                it.mEventName = if (it.mEventName.isNullOrBlank()) {
                    eventInfo.mEventName
                } else {
                    it.mEventName
                }
                it.mEventDescription = eventDescription
                it.mEventImageLink = eventInfo.mEventImageLink
                it.mIsPastEvent = eventInfo.mIsPastEvent
                it.mArtistId = eventInfo.mArtistId
                it.mArtistName = eventInfo.mArtistName
                it.mEventDate = eventInfo.mEventDate
                it.mVenue = eventInfo.mEventVenue
                it.mVenueDetails = eventInfo.mEventVenueDetails
                it.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
                it.mStreamingEvent = eventInfo.mStreamingEvent
                it.mPromoterBranding = eventInfo.mPromoterBranding
                it.mUseTmtt = eventInfo.mUseTmtt

                applyPostingStatus(eventInfo, it)
                applyTransferStatus(eventInfo, it)
            }
        }
    }

    private fun resetCounts(eventInfo: TmxEventListModel.EventInfo) {
        eventInfo.let {
            it.mResaleCount = 0
            it.mResaleSoldCount = 0
            it.mTransferCount = 0
            it.mTransferCompleteCount = 0
            it.mTransferSentCount = 0
        }
    }

    private fun applyPostingStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Status strings are compared exactly, and any other value, including a case variant or
        // PENDING SOLD, leaves the counts unchanged. A SOLD ticket raises both the sold count and
        // the overall resale count, so two tickets, one POSTED and one SOLD, end with mResaleCount
        // 2 and mResaleSoldCount 1.
        ticket.mPostingStatus?.apply {
            when (this) {
                "POSTED", "PENDING POSTED" -> {
                    ticket.mResaleListedCount = 1
                    eventInfo.mResaleCount = eventInfo.mResaleCount + 1
                }
                "SOLD" -> {
                    ticket.mResaleSoldCount = 1
                    eventInfo.mResaleSoldCount = eventInfo.mResaleSoldCount + 1
                    eventInfo.mResaleCount = eventInfo.mResaleCount + 1
                }
                else -> {
                    // NO OP
                }
            }
        }
    }

    private fun applyTransferStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // A completed transfer counts one claimed ticket. A pending one adds the ticket's own
        // mTransferSentCount, which may exceed 1, to both the total and the sent count. A null
        // status skips both branches.
        ticket.mTransferStatus?.apply {
            when (this) {
                "TRANSFER COMPLETE" -> {
                    ticket.mTransferClaimedCount = 1
                    eventInfo.mTransferCompleteCount = eventInfo.mTransferCompleteCount + 1
                    eventInfo.mTransferCount = eventInfo.mTransferCount + 1
                }
                "TRANSFER PENDING" -> {
                    val tempTransferSent = ticket.mTransferSentCount
                    eventInfo.mTransferCount += tempTransferSent
                    eventInfo.mTransferSentCount += tempTransferSent
                }
                else -> {
                    // NO OP
                }
            }
        }
    }
}
