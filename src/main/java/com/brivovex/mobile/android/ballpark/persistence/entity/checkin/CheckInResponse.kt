/*
 * Check-in outcome in which every constructor field defaults to null.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.checkin

import androidx.annotation.Keep

@Keep
data class CheckInResponse (
    val eventId: Int? = null,
    val offersUnlocked: Boolean? = null,
    val official: Boolean? = null,
    val venueId: Int? = null,

){
    /**
     * Declared in the body, so equals, copy and toString ignore it.
     */
    var isMiscError: Boolean = false
}
