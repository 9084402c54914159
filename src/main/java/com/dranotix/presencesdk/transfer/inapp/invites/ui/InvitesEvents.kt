/*
 * Defines the closed set of user intents the invites screen dispatches to its view model;
 * LoadEvents carries no data, so it is a singleton object.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui

internal sealed class InvitesEvents {

    data class ViewInviteDetails(val eventId: String, val inviteId: String, val senderName: String) :
        InvitesEvents()

    data class AcceptInvite(val id: String) : InvitesEvents()

    data class DismissInvite(val id: String) : InvitesEvents()

    object LoadEvents : InvitesEvents()

    /**
     * isEventsEmpty defaults to false, so LoadInvites(true) from the state observer forces a
     * refresh without flagging empty events.
     */
    data class LoadInvites(
        val forceRefresh: Boolean,
        val isEventsEmpty: Boolean = false
    ) : InvitesEvents()

}
