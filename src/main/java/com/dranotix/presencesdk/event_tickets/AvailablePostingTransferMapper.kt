/*
 * Splits a ticket list into the tickets whose posting status is AVAILABLE and the tickets whose
 * transfer status is AVAILABLE, and returns both lists in a PostingTransferTickets.
 */
package com.dranotix.presencesdk.event_tickets

internal class AvailablePostingTransferMapper {

    fun getAvailablePostingTransferTickets(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ): TicketsFetcher.PostingTransferTickets {
        // A null list yields a default-constructed holder.
        return if (tickets == null) {
            TicketsFetcher.PostingTransferTickets()
        } else {
            val postingTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
            val transferTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
            // The two checks are independent, so one ticket can land in both lists; matching is
            // exact and case-sensitive.
            for (ticket in tickets) {
                if ("AVAILABLE" == ticket.mTransferStatus) {
                    transferTickets.add(ticket)
                }
                if ("AVAILABLE" == ticket.mPostingStatus) {
                    postingTickets.add(ticket)
                }
            }
            TicketsFetcher.PostingTransferTickets(postingTickets, transferTickets)
        }
    }
}
