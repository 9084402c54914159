package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either

/** Keeps an event's tickets on the device, per order, member and ticket kind. */
interface TicketsLocalRepository {
    suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket>

    suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean
}

/** Keeps an event's transfers on the device. */
interface TransferLocalRepository {
    suspend fun persistTickets(tickets: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>, eventId: String)
}

/** Keeps an event's resale postings on the device. */
interface PostingLocalRepository {
    suspend fun persistTickets(tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem>, eventId: String)
}

/** Fetches an event's resale postings. */
interface TicketPostingsRepository {
    suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>
}

/** Fills the encoded order ids of the event's host orders from a tickets answer. */
interface EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}

/** Puts a voided-order entry in front of the tickets when the answer has voided orders. */
interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}

/** Deletes a temporary file of the tickets screens. */
interface FileDeleter {
    suspend fun deleteFile(fileName: String)
}
