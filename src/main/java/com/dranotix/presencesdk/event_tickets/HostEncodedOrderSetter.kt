/*
 * Fills in missing encoded order ids on an event's host orders, taking them from the orders
 * returned in a tickets response.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo) : EncodedOrderSetter {
    /**
     * A host order matches on either its current or its legacy order id.
     */
    private fun matchesOrder(orderId: String?, hostOrder: TmxEventListResponseBody.HostOrder): Boolean =
        orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId

    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // Only host orders whose encoded id is null or blank are updated. Voided orders are
        // searched first, and a missing or blank value there falls back to the tickets list. The
        // ticket result is assigned even when it is null.
        eventInfo.mHostOrders?.filter { it.mEncodedOrderId.isNullOrBlank() }
            ?.forEach { hostOrder ->
                val encodedOrderId =
                    eventTickets.voidedOrders?.find { matchesOrder(it.mOrderId, hostOrder) }?.mEncodedOrderId.takeUnless { it.isNullOrBlank() }
                        ?: eventTickets.tickets?.find { matchesOrder(it.mOrderId, hostOrder) }?.mEncodedOrderId
                hostOrder.mEncodedOrderId = encodedOrderId
            }
    }
}
