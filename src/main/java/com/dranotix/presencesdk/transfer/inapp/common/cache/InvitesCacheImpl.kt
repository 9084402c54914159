/*
 * Keeps invites in the process-wide InvitesLocalStorage singleton, so every instance of this class
 * shares one list and one timestamp. Saves turn data models into cache entities, and reads return
 * new data models. Expiry depends only on lastCacheTime, which changes only through
 * setLastCacheTime.
 */
package com.dranotix.presencesdk.transfer.inapp.common.cache

import com.dranotix.presencesdk.transfer.inapp.common.cache.mapper.mapAcceptedStatusFromDataToCache
import com.dranotix.presencesdk.transfer.inapp.common.cache.mapper.mapToCache
import com.dranotix.presencesdk.transfer.inapp.common.cache.mapper.mapToData
import com.dranotix.presencesdk.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import java.util.concurrent.TimeUnit

internal class InvitesCacheImpl: InvitesCache {
    override fun areInvitesCached(): Boolean {
        return InvitesLocalStorage.invitesList.isNotEmpty()
    }

    /**
     * Scans fresh data copies and returns true on the first LOADING invite; an empty cache gives
     * false.
     */
    override fun areInvitesBeignAccepted(): Boolean {
        val invites = InvitesLocalStorage.invitesList.mapToData()
        if (invites.isNotEmpty()) {
            for (invite in invites) {
                if (invite.acceptedStatus == InvitesDataModel.AcceptedStatus.LOADING) {
                    return true
                }
            }
        }
        return false
    }

    override fun clear() {
        InvitesLocalStorage.invitesList.clear()
    }

    override fun getInvites(): List<InvitesDataModel> {
        return InvitesLocalStorage.invitesList.mapToData()
    }

    /**
     * The cache is expired after more than 30 000 ms: with lastCacheTime 1000, it is still valid
     * at 31000 and expired at 31001, and the default of 0 counts as expired.
     */
    override fun isInvitesCacheExpired(): Boolean {
        val now = System.currentTimeMillis()
        val expirationTime = TimeUnit.SECONDS.toMillis(30)
        return ((now - InvitesLocalStorage.lastCacheTime) > expirationTime)
    }

    /**
     * Only the first entry with this inviteId is removed; an unknown ID changes nothing.
     */
    override fun removeInvite(inviteId: String) {
        val invites = InvitesLocalStorage.invitesList
        val invite = invites.find { it.inviteId == inviteId }
        if (invite != null) {
            invites.remove(invite)
        }
    }

    /**
     * Appends rather than replaces, so saving the same invite twice leaves two entries.
     */
    override fun saveInvites(invites: List<InvitesDataModel>) {
        InvitesLocalStorage.invitesList.addAll(invites.mapToCache())
    }

    override fun setLastCacheTime(lastCache: Long) {
        InvitesLocalStorage.lastCacheTime = lastCache
    }

    override fun updateAcceptedStatus(
        inviteId: String,
        status: InvitesDataModel.AcceptedStatus
    ) {
        val invites = InvitesLocalStorage.invitesList
        val invite = invites.find { it.inviteId == inviteId }
        if (invite != null) {
            // Changes the stored entity in place, so the new status shows in later reads.
            invite.acceptedStatus = status.mapAcceptedStatusFromDataToCache()
        }
    }
}
