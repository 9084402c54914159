/*
 * Applies invite-screen UI updates to the event list view. It shows or hides the invites loader,
 * swaps or edits the adapter's invite list, and shows short toasts for failures. Each per-invite
 * update finds the invite by id through getInviteAtPosition, changes its acceptingState in place,
 * and asks the adapter to redraw it.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.eventlist.TmxEventListView
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

internal class InvitesUIActionsImpl(private val fragment: TmxEventListView) : InvitesUIActions {

    override fun hideLoadingForFetchingInvites() {
        // Does nothing when the fragment has no view, or when the layout has no loader with this
        // id.
        fragment.view?.let {
            val loader: ProgressBar? = it.findViewById(R.id.presence_sdk_invites_loader)
            loader?.visibility = View.GONE
        }
    }

    override fun loadInvites(invites: List<InviteItem>) {
        // Hiding the loader here means a successful fetch clears it before the new list is shown.
        hideLoadingForFetchingInvites()
        fragment.swapInvitesList(invites)
    }

    override fun dismissInvite(inviteId: String) {
        // If no invite matches the id, the list is left unchanged.
        val inviteToDismiss = fragment.getInviteAtPosition(inviteId)
        if (inviteToDismiss != null) {
            fragment.mAdapter.removeInvite(inviteToDismiss)
        }
    }

    override fun showLoadingForFetchingInvites() {
        fragment.view?.let {
            val loader: ProgressBar? = it.findViewById(R.id.presence_sdk_invites_loader)
            loader?.visibility = View.VISIBLE
        }
    }

    override fun showTransferCompleteBannerForInvite(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        if (invite != null) {
            // This changes the shared item object itself. updateInviteStatus then redraws it, and
            // the view holder hides the button group and shows the accepted banner.
            invite.acceptingState = InviteItem.State.ACCEPTED
            fragment.mAdapter.updateInviteStatus(invite)
        }
    }

    override fun showErrorForFetchingInvites(errorMsg: String) {
        hideLoadingForFetchingInvites()
        // errorMsg is never shown to the user; this toast and the other two error toasts each use
        // a fixed string resource.
        Toast.makeText(fragment.context, R.string.fetch_invites_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorForFetchingDetails(errorMsg: String) {
        Toast.makeText(fragment.context, R.string.fetch_invite_details_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorForAcceptingInvite(errorMsg: String) {
        Toast.makeText(fragment.context, R.string.accept_invite_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showNoEventsAndNoInvitesScreen() {
        fragment.reportError(true)
    }

    override fun showLoadingForDetails() {

    }

    override fun showLoadingForInvite(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        if (invite != null) {
            invite.acceptingState = InviteItem.State.ACCEPTING
            fragment.mAdapter.updateInviteStatus(invite)
        }
    }

}
