/*
 * Snapshot of the invites screen: the invite list, the selected event details, the accepted and
 * dismissed results, and which load or error is active.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

internal data class InvitesState(
        val invites: MutableList<InviteItem>? = null,
        val inviteDetails: EventDetailUIModel? = null,
        val inviteAccepted: String? = null,
        val inviteToDismiss: String? = null,
        val loadingType: LoadingType = LoadingType.Idle,
        val errorType: ErrorInviteType = ErrorInviteType.None,
        val loadEvents: Boolean = false,
        val loadInvites: Boolean = false,
        val noEventsAndNoInvites: Boolean = false
) {
    /**
     * Names what is currently loading; AcceptInvite carries the id of the invite being accepted.
     */
    sealed class LoadingType {
        object Idle : LoadingType()
        object Invites : LoadingType()
        object InviteDetails : LoadingType()
        data class AcceptInvite(val inviteId: String) : LoadingType()
    }

    /**
     * Each variant except None carries a message and names which operation failed.
     */
    sealed class ErrorInviteType {
        object None : ErrorInviteType()
        data class InvitesList(val msg: String) : ErrorInviteType()
        data class InviteDetails(val msg: String) : ErrorInviteType()
        data class AcceptInvite(val msg: String) : ErrorInviteType()
    }
}
