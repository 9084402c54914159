/*
 * Wraps the channel list read from the remote notification config.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity

import androidx.annotation.Keep

@Keep
data class RemoteConfigNotificationResponse(
    val channels: List<Channel>,
)
