/*
 * Hands six injected use cases to InvitesViewModel so that Android's ViewModelProvider can build a
 * view model that needs constructor arguments. The requested class is not checked.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import androidx.lifecycle.ViewModelProvider

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.RemoveInvite

import androidx.lifecycle.ViewModel

internal class InvitesViewModelProviderFactory(
    private val getInvites: GetInvites,
    private val removeInvite: RemoveInvite,
    private val areInvitesBeignAccepted: AreInvitesBeingAccepted,
    private val eventDetailsUseCase: GetEventDetails,
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicketUseCase: SubscribeAcceptTicket
): ViewModelProvider.Factory {
    /**
     * The unchecked cast assumes callers ask for InvitesViewModel; any other class fails with
     * ClassCastException where the result is used, not here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Each call builds a new instance; reuse across configuration changes is left to the
        // ViewModelProvider.
        return InvitesViewModel(
            getInvites, removeInvite, areInvitesBeignAccepted,
            eventDetailsUseCase, acceptTicketUseCase, subscribeAcceptTicketUseCase) as T
    }
}
