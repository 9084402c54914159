package com.dranotix.presencesdk.transfer.inapp.common.data.cache

import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel

/** The invites kept between loads, with when they were loaded and how their acceptance stands. */
interface InvitesCache {
    fun areInvitesCached(): Boolean
    fun areInvitesBeignAccepted(): Boolean
    fun clear()
    fun getInvites(): List<InvitesDataModel>
    fun isInvitesCacheExpired(): Boolean
    fun removeInvite(inviteId: String)
    fun saveInvites(invites: List<InvitesDataModel>)
    fun setLastCacheTime(lastCache: Long)
    fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus)
}
