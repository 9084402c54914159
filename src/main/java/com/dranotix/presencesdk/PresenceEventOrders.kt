/*
 * Pairs a required event with an optional list of orders.
 */
package com.dranotix.presencesdk

data class PresenceEventOrders(val event: PresenceEvent,
                                        val orders: List<PresenceModuleDelegate.PresenceOrder>?) {
}
