/*
 * Supplies ViewModelProvider with an EventDetailsViewModel built from the two use cases given to
 * this factory.
 */
package com.dranotix.presencesdk.transfer.inapp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket

class EventDetailsViewModelProviderFactory(
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
): ViewModelProvider.Factory {
    /**
     * Every call returns a new view model that shares the same two use case instances.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EventDetailsViewModel(
            acceptTicketUseCase,
            subscribeAcceptTicket
        ) as T
    }
}
