/*
 * Holds one ticket forward as read by Gson: sender, recipient, linked event, forwarded ticket IDs
 * and their locations, failed ticket IDs with a message and help link, status, and whether it can
 * be recalled. Every constructor field is nullable and defaults to null, so any key may be absent.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, which Gson matches by name; the JSON key
 * tickets fills forwardedTickets.
 */
@Keep
data class TicketForward(
    val acceptedBy: String? = null,
    val appShareURL: String? = null,
    val backgroundImg: String? = null,
    val dateTimeCompleted: String? = null,
    val dateTimeCreated: String? = null,
    val displayStatusString: String? = null,
    val event: Event? = null,
    val eventID: String? = null,
    val id: String? = null,
    val message: String? = null,
    val providerEventID: String? = null,
    val recipientAddress: String? = null,
    val recipientZenroLixID: String? = null,
    val recipientUID: String? = null,
    val senderEmail: String? = null,
    val senderUID: String? = null,
    val shareLinkOnly: Boolean? = null,
    val shareURL: String? = null,
    val status: TicketForwardStatus? = null,
    val teamID: Int? = null,
    val ticketIDFailures: List<String>? = null,
    val ticketIDFailuresFAQURL: String? = null,
    val ticketIDFailuresMessage: String? = null,
    val ticketIDs: List<String>? = null,
    val ticketLocations: List<TicketLocation>? = null,
    @SerializedName("tickets") val forwardedTickets: List<ForwardedTicket>? = null,
    val canRecall: Boolean? = null
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and nothing in this
     * class sets it.
     */
    var hasError: Boolean = false
    /**
     * Pairs a ticket ID with an optional Location.
     */
    @Keep
    data class TicketLocation(
        val location: Location?,
        val ticketID: String
    )
}
