/*
 * Holds a context and an events listener. The constructor is private, so instances come only from
 * the nested Builder, and values never set stay null.
 */
package com.dranotix.presencesdk

import android.content.Context

class EventsConfiguration private constructor(var context: Context?, var eventsListener: EventsListener?) {
    data class Builder(
        var mContext: Context? = null,
        var mEventsListener: EventsListener? = null
    ) {
        /**
         * The Builder's fields use an m prefix, and build passes them on as context and
         * eventsListener.
         */
        fun build(): EventsConfiguration {
            return EventsConfiguration(mContext, mEventsListener)
        }

        fun context(context: Context) = apply { this.mContext = context }
        fun eventsListener(eventsListener: EventsListener) = apply { this.mEventsListener = eventsListener}
    }
}
