package com.dranotix.presencesdk.transfer.inapp.acceptticket.data

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.presencesdk.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.presencesdk.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import kotlinx.coroutines.flow.SharedFlow

internal class AcceptTicketRepositoryImpl(
    private val remote: AcceptTicketApi,
    private val cache: InvitesCache
) : AcceptTicketRepository {
    /**
     * Marks the invite as in progress in the helper and the cache before the call, then done after
     * it. If the remote call throws, the cache status goes back to IDLE and the error is rethrown.
     */
    override suspend fun acceptTicket(inviteId: String): String {
        AcceptTicketHelper.setInviteBeingAccepted(inviteId)
        cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.LOADING)
        val response = try {
            remote.acceptTicket(inviteId = inviteId)
        } catch (throwable: Throwable) {
            cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.IDLE)
            throw throwable
        }
        cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.DONE)
        AcceptTicketHelper.setInviteAcceptingDone(inviteId)
        return response
    }

    override suspend fun subscribe(): SharedFlow<AcceptTicketHelperModel> =
        AcceptTicketHelper.inviteBeingAccepted
}
