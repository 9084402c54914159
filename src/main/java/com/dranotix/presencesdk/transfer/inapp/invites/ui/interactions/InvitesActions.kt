/*
 * The event list implements two callbacks for its invites part: InvitesUIActions changes what is
 * on screen, while InvitesFlowActions moves away from it, to the events or to an invite's details.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions

import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

/** What the event list shows of the invites. */
internal interface InvitesUIActions {
    fun hideLoadingForFetchingInvites()
    fun loadInvites(invites: List<InviteItem>)
    fun dismissInvite(inviteId: String)
    fun showLoadingForFetchingInvites()
    fun showTransferCompleteBannerForInvite(inviteId: String)
    fun showErrorForFetchingInvites(errorMsg: String)
    fun showErrorForFetchingDetails(errorMsg: String)
    fun showErrorForAcceptingInvite(errorMsg: String)
    fun showNoEventsAndNoInvitesScreen()
    fun showLoadingForDetails()
    fun showLoadingForInvite(inviteId: String)
}

/** Where the invites part of the event list goes. */
internal interface InvitesFlowActions {
    fun loadEvents()
    /**
     * Unlike loadEvents, this asks for the events without using a cached copy.
     */
    fun loadEventsSkipCache()
    fun goToDetailsScreen(event: EventDetailUIModel)
}
