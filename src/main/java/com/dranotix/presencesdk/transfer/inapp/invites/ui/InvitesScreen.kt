/*
 * Wraps caller input from the invites view into InvitesEvents and dispatches each one to
 * InvitesViewModel. listenEvents attaches an InvitesStateObserver that turns each resulting state
 * back into calls on uiAction and flowAction. The observer reaches those collaborators through
 * this class's public properties, so they form the shared state of both sides.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui

import androidx.lifecycle.LifecycleOwner
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesViewModel
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesUIActions

internal class InvitesScreen(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: InvitesViewModel,
    val uiAction: InvitesUIActions,
    val flowAction: InvitesFlowActions
) {

    fun listenEvents() {
        viewModel.invites.observe(lifecycleOwner, InvitesStateObserver(this))
    }

    fun loadDetails(eventId: String, inviteId: String, senderName: String) {
        viewModel.dispatch(
            InvitesEvents.ViewInviteDetails(
                eventId, inviteId, senderName
            )
        )
    }

    fun loadEvents() {
        viewModel.dispatch(InvitesEvents.LoadEvents)
    }

    fun loadInvites(isEventsEmpty: Boolean) {
        // This always sends forceRefresh = false; a forced refresh comes only from
        // InvitesStateObserver when state.loadInvites is set.
        viewModel.dispatch(InvitesEvents.LoadInvites(forceRefresh = false, isEventsEmpty = isEventsEmpty))
    }

    fun acceptInvite(id: String) {
        viewModel.dispatch(InvitesEvents.AcceptInvite(id))
    }

}
