package com.dranotix.presencesdk.transfer.inapp.acceptticket.remote

/** Accepts an in-app transfer invite on the ticket service; answers the service's reply. */
internal interface AcceptTicketApi {
    suspend fun acceptTicket(inviteId: String): String
}
