/*
 * Check-in payload: coordinates are sent as strings, and the message and seat location are
 * optional.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.checkin

import androidx.annotation.Keep

@Keep
data class CheckInRequest(
    val venueId: String,
    val latitude: String,
    val longitude: String,
    val eventId: String,
    val message: String?,
    val section: String?,
    val row: String?,
    val seat: String?,
)
