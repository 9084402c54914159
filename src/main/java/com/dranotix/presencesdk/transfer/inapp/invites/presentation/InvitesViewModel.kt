/*
 * Each dispatch launches a coroutine in viewModelScope. That coroutine collects one interactor's
 * flow and writes a fresh InvitesState into state for every emission, so observers see
 * single-purpose states rather than a merged screen model. A subscription started at construction
 * listens for acceptances finishing anywhere. reportedAccepted is shared between that subscription
 * and accept, so each invite id yields at most one inviteAccepted state, whichever source reports
 * it first. Loading, details and acceptance work can run at the same time, and whichever flow
 * emits last sets the current state.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.presencesdk.transfer.inapp.invites.domain.model.Invite
import com.dranotix.presencesdk.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.launch

/**
 * The invites part of the event list: turns each InvitesEvents into the next InvitesState
 * (loading, the invites, an invite's details, an accepted invite, errors). Invites accepted
 * elsewhere in the SDK (the details screen) are reported accepted too.
 */
internal class InvitesViewModel(
    private val getInvites: GetInvites,
    private val removeInvite: RemoveInvite,
    private val areInvitesBeingAccepted: AreInvitesBeingAccepted,
    private val getEventDetails: GetEventDetails,
    private val acceptTicket: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket
) : ViewModel() {

    /**
     * Each emission replaces the whole state, so a new InvitesState carries only what just
     * happened and its other fields keep their defaults.
     */
    private val state = MutableLiveData<InvitesState>()
    val invites: LiveData<InvitesState> get() = state

    /** Invites whose acceptance this model reported, so the shared updates don't repeat them. */
    private val reportedAccepted = mutableSetOf<String>()

    init {
        viewModelScope.launch {
            // The id is added only after the DONE check, so an invite enters reportedAccepted only
            // once it is finished. If accept already reported it, add returns false and no second
            // inviteAccepted state is posted.
            subscribeAcceptTicket().collect { update ->
                if (update.loadingType == AcceptTicketHelperModel.LoadingType.DONE && reportedAccepted.add(update.inviteId)) {
                    state.value = InvitesState(inviteAccepted = update.inviteId)
                }
            }
        }
    }

    /**
     * Only LoadEvents sets state synchronously. Every other event launches in viewModelScope, and
     * that work ends with the scope when the model is cleared.
     */
    fun dispatch(event: InvitesEvents) {
        when (event) {
            is InvitesEvents.LoadInvites -> loadInvites(event.forceRefresh, event.isEventsEmpty)
            is InvitesEvents.ViewInviteDetails -> loadDetails(event.eventId, event.inviteId, event.senderName)
            is InvitesEvents.AcceptInvite -> accept(event.id)
            is InvitesEvents.DismissInvite -> viewModelScope.launch {
                // The dismiss state is posted only after removeInvite returns, so the row goes
                // away after the repository call, not before.
                removeInvite(event.id)
                state.value = InvitesState(inviteToDismiss = event.id)
            }
            // This asks the screen to load its events and does no invite work itself.
            InvitesEvents.LoadEvents -> state.value = InvitesState(loadEvents = true)
        }
    }

    /**
     * isEventsEmpty says whether the event list is empty too. When it is, an empty or ignored
     * invite result becomes the combined empty screen instead of an empty invites list.
     */
    private fun loadInvites(forceRefresh: Boolean, isEventsEmpty: Boolean) = viewModelScope.launch {
        // While an acceptance runs the cached invites are kept, so the accepting row stays.
        val refresh = forceRefresh && !areInvitesBeingAccepted()
        // For example, forceRefresh true while an acceptance runs gives refresh false, so the
        // cached list with its accepting row is served.
        getInvites(refresh).collect { result ->
            state.value = when (result) {
                InviteResult.Loading -> InvitesState(loadingType = InvitesState.LoadingType.Invites)
                is InviteResult.Success ->
                    if (result.data.isEmpty() && isEventsEmpty) InvitesState(noEventsAndNoInvites = true)
                    else InvitesState(invites = result.data.map { it.toItem() }.toMutableList())
                is InviteResult.Error -> InvitesState(errorType = InvitesState.ErrorInviteType.InvitesList(result.errorMsg))
                // Ignore still settles the screen: with no events it posts the combined empty
                // screen, otherwise an InvitesState carrying no invites, loading or error.
                InviteResult.Ignore ->
                    if (isEventsEmpty) InvitesState(noEventsAndNoInvites = true) else InvitesState()
            }
        }
    }

    /**
     * inviteId and senderName come from the tapped row and are not taken from the details result,
     * which supplies only the event fields copied below.
     */
    private fun loadDetails(eventId: String, inviteId: String, senderName: String) = viewModelScope.launch {
        getEventDetails(eventId).collect { result ->
            state.value = when (result) {
                EventDetailsResult.Loading -> InvitesState(loadingType = InvitesState.LoadingType.InviteDetails)
                is EventDetailsResult.Success -> InvitesState(
                    inviteDetails = EventDetailUIModel(
                        inviteId = inviteId,
                        senderName = senderName,
                        eventName = result.data.eventName,
                        eventImageLink = result.data.eventImageLink,
                        streamingEvent = result.data.streamingEvent,
                        eventDate = result.data.eventDate,
                        eventVenue = result.data.eventVenue
                    )
                )
                is EventDetailsResult.Error -> InvitesState(errorType = InvitesState.ErrorInviteType.InviteDetails(result.errorMsg))
            }
        }
    }

    private fun accept(inviteId: String) = viewModelScope.launch {
        acceptTicket(inviteId).collect { result ->
            when (result) {
                // Loading carries the invite id so the UI can mark just that row as accepting.
                AcceptTicketResult.Loading ->
                    state.value = InvitesState(loadingType = InvitesState.LoadingType.AcceptInvite(inviteId))
                // Success posts inviteAccepted only if the shared subscription has not already
                // reported this id; otherwise it posts nothing.
                AcceptTicketResult.Success ->
                    if (reportedAccepted.add(inviteId)) state.value = InvitesState(inviteAccepted = inviteId)
                is AcceptTicketResult.Error ->
                    state.value = InvitesState(errorType = InvitesState.ErrorInviteType.AcceptInvite(result.errorMsg))
            }
        }
    }

    /**
     * IDLE becomes NORMAL, LOADING becomes ACCEPTING and DONE becomes ACCEPTED, so a reload served
     * from cache during an acceptance keeps that row in its accepting look.
     */
    private fun Invite.toItem() = InviteItem(
        senderName = sender,
        inviteId = inviteId,
        eventId = eventId,
        acceptingState = when (acceptedStatus) {
            Invite.AcceptedStatus.IDLE -> InviteItem.State.NORMAL
            Invite.AcceptedStatus.LOADING -> InviteItem.State.ACCEPTING
            Invite.AcceptedStatus.DONE -> InviteItem.State.ACCEPTED
        }
    )
}
