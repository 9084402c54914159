/*
 * Declares how an invite is accepted, returning a string, and how to subscribe to shared
 * accept-loading updates.
 */
package com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.repository

import com.dranotix.presencesdk.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.SharedFlow

internal interface AcceptTicketRepository {

    suspend fun acceptTicket(inviteId : String) : String

    suspend fun subscribe(): SharedFlow<AcceptTicketHelperModel>
}
