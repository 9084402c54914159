/*
 * Data-layer invite with the same fields as the cache entity, and its status defaults to IDLE.
 */
package com.dranotix.presencesdk.transfer.inapp.common.data.model

data class InvitesDataModel(
    val sender: String,
    val eventId: String,
    val inviteId: String,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE
) {
    enum class AcceptedStatus {
        IDLE,
        LOADING,
        DONE
    }
}
