/*
 * Turns each InvitesState emitted by the view model into a single UI or navigation call on the
 * owning InvitesScreen. Fields are checked in a fixed priority, so each emission triggers at most
 * one action and lower-ranked fields are ignored. An accepted invite starts a timed coroutine that
 * later dispatches DismissInvite back into the view model.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InvitesStateObserver(private val screen: InvitesScreen) :
    Observer<InvitesState> {

    override fun onChanged(state: InvitesState) {
        // Order decides the outcome: a state carrying both invites and an error shows only the
        // invites list.
        when {
            state.invites != null -> {
                screen.uiAction.loadInvites(state.invites)
            }
            state.inviteDetails != null -> {
                screen.flowAction.goToDetailsScreen(state.inviteDetails)
            }
            state.inviteAccepted != null -> {
                // This runs in lifecycleScope, so the sequence is cancelled with the owner. It
                // shows the banner, reloads events skipping the cache after 5 s, then dismisses
                // the accepted invite 5 s later, about 10 s in total.
                screen.lifecycleOwner.lifecycleScope.launch {
                    screen.uiAction.showTransferCompleteBannerForInvite(state.inviteAccepted)
                    delay(5_000)
                    screen.flowAction.loadEventsSkipCache()
                    delay(5_000)
                    screen.viewModel.dispatch(InvitesEvents.DismissInvite(state.inviteAccepted))
                }
            }
            state.inviteToDismiss != null -> {
                screen.uiAction.dismissInvite(state.inviteToDismiss)
            }
            // Idle is excluded by this condition, so the inner else only catches LoadingType
            // values not listed below.
            state.loadingType != InvitesState.LoadingType.Idle -> {
                when (val loadingType = state.loadingType) {
                    is InvitesState.LoadingType.AcceptInvite -> {
                        screen.uiAction.showLoadingForInvite(loadingType.inviteId)
                    }
                    InvitesState.LoadingType.InviteDetails -> {
                        screen.uiAction.showLoadingForDetails()
                    }
                    InvitesState.LoadingType.Invites -> {
                        screen.uiAction.showLoadingForFetchingInvites()
                    }
                    else -> {}
                }
            }
            // This branch is reached only when nothing above matched, so an error appears only
            // once loading has returned to Idle.
            state.errorType != InvitesState.ErrorInviteType.None -> {
                when (val errorType = state.errorType) {
                    is InvitesState.ErrorInviteType.AcceptInvite -> {
                        screen.uiAction.showErrorForAcceptingInvite(errorType.msg)
                    }
                    is InvitesState.ErrorInviteType.InviteDetails -> {
                        screen.uiAction.showErrorForFetchingDetails(errorType.msg)
                    }
                    is InvitesState.ErrorInviteType.InvitesList -> {
                        screen.uiAction.showErrorForFetchingInvites(errorType.msg)
                    }
                    else -> {}
                }
            }
            state.loadEvents -> {
                screen.flowAction.loadEvents()
            }
            state.loadInvites -> {
                screen.viewModel.dispatch(InvitesEvents.LoadInvites(true))
            }
            state.noEventsAndNoInvites -> {
                screen.uiAction.showNoEventsAndNoInvitesScreen()
            }
            else -> {}
        }
    }
}
