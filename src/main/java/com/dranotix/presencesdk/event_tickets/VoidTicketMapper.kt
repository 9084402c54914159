/*
 * Builds a placeholder EventTicket that flags an event's voided orders, carrying over the event's
 * third-party resale setting.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel

class VoidTicketMapper() {

    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>?,
        eventInfo: TmxEventListModel.EventInfo
    ): TmxEventTicketsResponseBody.EventTicket {
        val voidedTicket = TmxEventTicketsResponseBody.EventTicket()
        voidedTicket.isVoidedOrder = true
        voidedTicket.mThirdPartyResale = eventInfo.mThirdPartyResale

        // A null list leaves voidedOrderIds at its default, and a null order id becomes an empty
        // string, so [12, null] maps to ["12", ""].
        voidedOrders?.let { orders ->
            voidedTicket.voidedOrderIds = orders.map {
                it.mOrderId ?: ""
            }
        }

        return voidedTicket
    }
}
