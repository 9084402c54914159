/*
 * forceRefresh set to true skips any cached copy of the invites, and removal acts on a single
 * invite id.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.repository

import com.dranotix.presencesdk.transfer.inapp.invites.domain.model.Invite

/** The member's invites. */
internal interface InvitesRepository {
    suspend fun getInvites(forceRefresh: Boolean): List<Invite>
    suspend fun removeInvite(inviteId: String)
    suspend fun areInvitesBeingAccepted(): Boolean
}
