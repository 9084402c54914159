/*
 * Holds one invite's sender, invite and event identifiers, plus a mutable acceptance progress
 * status.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.domain.model

internal data class Invite(
    val sender: String,
    val inviteId: String,
    val eventId: String,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE) {

    enum class AcceptedStatus {
        IDLE, LOADING, DONE
    }
}
