package com.dranotix.presencesdk.transfer.inapp.details.ui.model

import java.io.Serializable

/** An invite's event as its details screen shows it. */
data class EventDetailUIModel(
    val inviteId: String,
    val senderName: String,
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean,
    val eventDate: String,
    val eventVenue: String?
) : Serializable
