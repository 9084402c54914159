/*
 * Pairs an order id with its section pairs; more than one section counts as additional.
 */
package com.dranotix.presencesdk.event_tickets

internal data class DisplayableOrder(
    val orderId: String,
    val sections: List<Pair<String, String>>
) {
    fun hasAdditionalSections(): Boolean {
        return sections.size > 1
    }
}
