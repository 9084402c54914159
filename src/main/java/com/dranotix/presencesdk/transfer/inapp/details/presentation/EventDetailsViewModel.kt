/*
 * Runs the accept-ticket use case for an invite and turns each result it emits into a screen state
 * that observers read through eventDetails. Writes go to a private MutableLiveData on the main
 * thread, and callers get only a read-only view of it.
 */
package com.dranotix.presencesdk.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData

class EventDetailsViewModel(
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
): ViewModel() {

    private val screenState: MutableLiveData<EventDetailsScreenState> =
        MutableLiveData<EventDetailsScreenState>()

    /**
     * This is the same instance as screenState, exposed read-only. It holds no value until the
     * first result arrives.
     */
    val eventDetails: LiveData<EventDetailsScreenState>
        get() = screenState

    /**
     * NonCancellable keeps the collection running after viewModelScope is cancelled, so an accept
     * that has started still reaches its final state. Dispatchers.Main is needed because
     * LiveData.value may only be set on the main thread.
     */
    fun acceptTicket(inviteId: String) = viewModelScope.launch(Dispatchers.Main + NonCancellable) {
        // Each emission replaces the previous state. For example, Loading followed by Success
        // leaves Accepted as the last value.
        acceptTicketUseCase.invoke(inviteId).collect {
            when (it) {
                is AcceptTicketResult.Error -> {
                    screenState.value = (EventDetailsScreenState.Error(it.errorMsg))
                }
                AcceptTicketResult.Loading -> {
                    screenState.value = (EventDetailsScreenState.Loading)
                }
                AcceptTicketResult.Success -> {
                    screenState.value = (EventDetailsScreenState.Accepted)
                }
            }
        }
    }
}
