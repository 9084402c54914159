/*
 * Derives one display status per ticket from its transfer, posting and type fields, and orders
 * ticket lists by that status. getStatus tests its conditions in a fixed priority, and sort builds
 * a stable comparator from one Boolean key per status.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.EventTicketStatus.CANCELED
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.CLAIMED
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.LISTED
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.REGULAR
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.SENT
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.SOLD
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.UPSELL
import com.dranotix.presencesdk.event_tickets.EventTicketStatus.VOIDED

/**
 * The first matching branch wins, so a ticket that is both TRANSFER PENDING and POSTED is SENT;
 * comparisons ignore case, and a null field never matches.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.getStatus(): EventTicketStatus =
    when {
        "TRANSFER PENDING".equals(mTransferStatus, ignoreCase = true) -> EventTicketStatus.SENT
        "PENDING POSTED".equals(mPostingStatus, ignoreCase = true)
                || "POSTED".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.LISTED
        "TRANSFER COMPLETE".equals(mTransferStatus, ignoreCase = true) -> EventTicketStatus.CLAIMED
        "PENDING SOLD".equals(mPostingStatus, ignoreCase = true)
                || "SOLD".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.SOLD
        isVoidedOrder -> EventTicketStatus.VOIDED
        "PENDING CANCELED".equals(mPostingStatus, ignoreCase = true)
                || "CANCELED".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.CANCELED
        "UPSELL".equals(mTicketType, ignoreCase = true) -> EventTicketStatus.UPSELL
        else -> EventTicketStatus.REGULAR
    }

/**
 * Boolean keys sort false before true, so each key pushes its status later. The result runs
 * REGULAR, UPSELL, SENT, LISTED, CLAIMED, SOLD, VOIDED, CANCELED, and keeps the input order within
 * a status.
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.sort() = sortedWith(
    compareBy(
        { it.getStatus() == CANCELED },
        { it.getStatus() == VOIDED },
        { it.getStatus() == SOLD },
        { it.getStatus() == CLAIMED },
        { it.getStatus() == LISTED },
        { it.getStatus() == SENT },
        { it.getStatus() == UPSELL },
        { it.getStatus() == REGULAR }
    )
)
