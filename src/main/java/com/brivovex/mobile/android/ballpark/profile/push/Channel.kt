/*
 * Describes one notification channel; every field except the display name is nullable.
 */
package com.brivovex.mobile.android.ballpark.profile.push

import androidx.annotation.Keep

@Keep
data class Channel(
    val displayName: String,
    val description: String?,
    val id: String?,
    val enabled: Boolean?
)
