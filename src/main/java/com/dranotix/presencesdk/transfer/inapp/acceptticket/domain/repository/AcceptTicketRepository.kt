package com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository

import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelperModel
import xv.z_2

internal interface AcceptTicketRepository {

    suspend fun acceptTicket(inviteId : String) : String

    /**
     * Updates about accept progress, each tied to an invite id.
     */
    suspend fun subscribe(): z_2<AcceptTicketHelperModel>
}
