/*
 * Holds one invite parsed from the invites JSON, with its events and sender as nested types and
 * every field declared non-null.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.remote.model

data class InvitesResponse(
    val creationDatetime: String,
    val events: List<EventResponse>,
    val expirationDatetime: String,
    val id: String,
    val note: String,
    val sender: SenderResponse,
    val status: String
) {

    data class EventResponse(
        val id: String,
    )

    data class SenderResponse(
        val email: String,
        val memberType: String
    )

}
