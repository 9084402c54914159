package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.LiveData
import m4.w_2

object JumpToOrderEventDelegate {
    /**
     * Process-wide and replaceable. Every caller shares whichever handler was set last.
     */
    var handler: HandlerResponse = DefaultHandlerResponse()

    interface HandlerResponse {
        val responseMessage: LiveData<String>
        fun sendResponseMessage(message: String)
    }

    class DefaultHandlerResponse : HandlerResponse {
        private val observable = w_2<String>()
        /**
         * Callers only get the read-only LiveData type. Every read returns the same instance.
         */
        override val responseMessage: LiveData<String>
            get() = observable

        override fun sendResponseMessage(message: String) {
            observable.q(message)
        }
    }
}
