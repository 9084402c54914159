/*
 * Describes an uploaded check-in photo; every field is nullable, so callers must handle missing
 * values.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.checkin

import androidx.annotation.Keep

@Keep
data class CheckInPhotoUploadResponse(
    val createdOn: String?,
    val eventId: Int?,
    val height: Int?,
    val id: String?,
    val imageURL: String?,
    val thumb3xURL: String?,
    val width: Int?,
)
