/*
 * Names and describes one notification channel within RemoteConfigNotificationResponse.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity

import androidx.annotation.Keep

@Keep
data class Channel(
    val displayName: String,
    val description: String,
)
