/*
 * Process-wide holder for a replaceable handler that publishes response messages as LiveData. The
 * default handler uses postValue, so messages may be sent from any thread, and observers see the
 * latest posted value.
 */
package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object JumpToOrderEventDelegate {
    var handler: HandlerResponse = DefaultHandlerResponse()

    interface HandlerResponse {
        val responseMessage: LiveData<String>
        fun sendResponseMessage(message: String)
    }

    class DefaultHandlerResponse : HandlerResponse {
        private val observable = MutableLiveData<String>()
        override val responseMessage: LiveData<String>
            get() = observable

        override fun sendResponseMessage(message: String) {
            observable.postValue(message)
        }
    }
}
