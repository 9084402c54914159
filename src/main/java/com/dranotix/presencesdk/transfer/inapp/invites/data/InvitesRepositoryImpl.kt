/*
 * Both branches of getInvites end by reading the cache, and each stored InvitesDataModel is then
 * turned into a domain Invite whose accepted status is matched one to one. Removing an invite and
 * asking whether an acceptance is in progress go straight to the cache and never reach the
 * service.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.data

import com.dranotix.presencesdk.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.presencesdk.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.presencesdk.transfer.inapp.invites.domain.model.Invite
import com.dranotix.presencesdk.transfer.inapp.invites.domain.repository.InvitesRepository

/**
 * Invites from the cache while it holds invites loaded less than its expiry ago (unless a refresh
 * is forced), else from the service, which then replace the cached ones.
 */
internal class InvitesRepositoryImpl(
    private val remote: InvitesRemote,
    private val cache: InvitesCache
) : InvitesRepository {

    override suspend fun getInvites(forceRefresh: Boolean): List<Invite> {
        val invites = if (!forceRefresh && cache.areInvitesCached() && !cache.isInvitesCacheExpired()) {
            cache.getInvites()
        } else {
            // The fetch runs before anything is cleared, so if it throws, the exception leaves the
            // cache as it was. Clearing before saving stops invites the service no longer returns
            // from sitting beside the new ones.
            val fetched = remote.fetchInvites()
            cache.clear()
            cache.saveInvites(fetched)
            cache.setLastCacheTime(System.currentTimeMillis())
            // The list is read back from the cache rather than returning fetched, so both branches
            // hand out the cache's own view of the invites.
            cache.getInvites()
        }
        return invites.map {
            Invite(
                sender = it.sender,
                inviteId = it.inviteId,
                eventId = it.eventId,
                acceptedStatus = when (it.acceptedStatus) {
                    InvitesDataModel.AcceptedStatus.IDLE -> Invite.AcceptedStatus.IDLE
                    InvitesDataModel.AcceptedStatus.LOADING -> Invite.AcceptedStatus.LOADING
                    InvitesDataModel.AcceptedStatus.DONE -> Invite.AcceptedStatus.DONE
                }
            )
        }
    }

    override suspend fun removeInvite(inviteId: String) = cache.removeInvite(inviteId)

    override suspend fun areInvitesBeingAccepted(): Boolean = cache.areInvitesBeignAccepted()
}
