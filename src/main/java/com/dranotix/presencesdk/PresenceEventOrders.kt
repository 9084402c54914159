package com.dranotix.presencesdk

/**
 * A null orders list is distinct from an empty one.
 */
internal data class PresenceEventOrders(val event: PresenceEvent,
                                        val orders: List<PresenceModuleDelegate.PresenceOrder>?) {
}
