/*
 * Converts transfer detail items from the transfers service into EventTicket objects, one per
 * item, in input order. map copies the event-level flags from the EventInfo onto every ticket and
 * takes transfer, order and seat data from each item. It then calls updateTransferStatus to set a
 * display status.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody

class TicketTransferMapper {

    /**
     * Returns a new mutable list, so an empty item list yields an empty list.
     */
    fun map(eventInfo: TmxEventListModel.EventInfo, transferItemList: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>): MutableList<EventTicket> {
        val events = mutableListOf<EventTicket>()
        transferItemList.forEach { transferItem ->
            val ticket = EventTicket()
            ticket.mTransferDate = transferItem.getTransferDate()
            ticket.mTransferId = transferItem.getTransferId()
            ticket.setRecipient(transferItem.getRecipient())
            ticket.mStreamingEvent = eventInfo.mStreamingEvent
            ticket.mIsHostTicket = eventInfo.mIsHostEvent
            ticket.mUseTmtt = eventInfo.mUseTmtt
            ticket.mRefOrderId = transferItem.getRefOrderId()
            ticket.mSectionLabel = transferItem.getSectionLabel()
            ticket.mRowLabel = transferItem.getRowLabel()
            ticket.mSeatLabel =
                    if (transferItem.getEndSeatNumber() != null && !transferItem.getEndSeatNumber().isNullOrBlank())
                        transferItem.getStartSeatNumber().toString() + "-" + transferItem.getEndSeatNumber()
                    else
                        transferItem.getStartSeatNumber().toString()
            ticket.mTransferSentCount = transferItem.getTicketCount()
            updateTransferStatus(ticket, transferItem)
            events.add(ticket)
        }
        return events
    }

    fun updateTransferStatus(ticket: EventTicket, it: TmxTransferDetailsResponseBody.TmxTransferDetailItem) {
        // The matches are exact and case-sensitive, so any other status leaves mTransferStatus as
        // it was.
        if ("complete" == it.getStatus()) {
            ticket.mTransferStatus = "TRANSFER COMPLETE"
        }
        if ("pending" == it.getStatus()) {
            ticket.mTransferStatus = "TRANSFER PENDING"
        }
    }
}
