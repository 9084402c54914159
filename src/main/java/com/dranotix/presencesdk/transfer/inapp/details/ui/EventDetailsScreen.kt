package com.dranotix.presencesdk.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dranotix.presencesdk.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.presencesdk.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.presencesdk.transfer.inapp.details.ui.interactions.EventDetailsUIActions

/**
 * A wrapper that combines viewModel, interactions and lifecycle into one class.
 * It allows the activity to just set and forget this wrapper invoking accept
 * method when it's needed.
 */
class EventDetailsScreen(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EventDetailsViewModel,
    private val uiActions: EventDetailsUIActions,
    private val flowActions: EventDetailsFlowActions
) {

    /**
     * The observer is bound to lifecycleOwner, so states arrive only while it is active. Call this
     * once, because each call adds another observer.
     */
    fun listenInvite() {

        viewModel.eventDetails.observe(lifecycleOwner, Observer {
            when (it) {
                is EventDetailsScreenState.Accepted -> flowActions.onTicketAccepted()
                is EventDetailsScreenState.Error -> uiActions.showError(it.errorMsg)
                // Idle needs no UI change.
                EventDetailsScreenState.Idle -> Unit
                // Loading only switches the accept button into its loading state.
                EventDetailsScreenState.Loading -> uiActions.showLoading()
            }
        })
    }

    /**
     * The outcome comes back only as states observed in listenInvite, so that must already be
     * registered.
     */
    fun acceptTicket(inviteId: String) {
        viewModel.acceptTicket(inviteId)
    }
}
