/*
 * A process-wide singleton that holds cached invites and the millisecond time they were cached.
 */
package com.dranotix.presencesdk.transfer.inapp.common.cache

import com.dranotix.presencesdk.transfer.inapp.common.cache.model.InviteEntity

object InvitesLocalStorage {
    val invitesList: MutableList<InviteEntity> = mutableListOf()
    var lastCacheTime: Long = 0
}
