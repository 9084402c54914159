/*
 * Holds an event, an order id and a tickets listener for a tickets request. The constructor is
 * private, so instances come only from the nested Builder, whose setters return the Builder for
 * chaining.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.eventlist.PSDKEvent

class EventTicketsConfiguration private constructor(var psdkEvent: PSDKEvent?, var orderId: String?, var eventTicketsListener: EventTicketsListener?) {
    data class Builder(
        var psdkEvent: PSDKEvent? = null,
        var orderId: String? = null,
        var eventTicketsListener: EventTicketsListener? = null
    ) {
        /**
         * Copies the Builder's current values, so any setter that was not called leaves that field
         * null.
         */
        fun build(): EventTicketsConfiguration {
            return EventTicketsConfiguration(psdkEvent, orderId, eventTicketsListener)
        }

        fun eventTicketsListener(eventTicketsListener: EventTicketsListener) = apply { this.eventTicketsListener = eventTicketsListener }
        fun orderId(orderId: String) = apply { this.orderId = orderId }
        fun psdkEvent(psdkEvent: PSDKEvent) = apply { this.psdkEvent = psdkEvent }
    }
}
