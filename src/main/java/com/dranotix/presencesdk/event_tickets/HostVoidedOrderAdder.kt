/*
 * When the response carries a non-empty voidedOrders list, the VoidTicketMapper turns the whole
 * list into one ticket, which goes first in tickets; if tickets is null, a one-item list is
 * created instead.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel

internal class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    private val voidMapper: VoidTicketMapper
) : VoidedOrderAdder {

    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventTickets.voidedOrders?.let { voidedOrder ->
            if (voidedOrder.isNotEmpty()) {
                eventTickets.tickets?.add(0, voidMapper.map(voidedOrder, eventInfo))
                    ?: kotlin.run { eventTickets.tickets = listOf(voidMapper.map(voidedOrder, eventInfo)) }
            }
        }
    }
}
