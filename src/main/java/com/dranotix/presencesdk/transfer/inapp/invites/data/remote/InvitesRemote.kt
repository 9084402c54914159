package com.dranotix.presencesdk.transfer.inapp.invites.data.remote

import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel

/** Fetches the member's pending in-app transfer invites. */
internal interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
