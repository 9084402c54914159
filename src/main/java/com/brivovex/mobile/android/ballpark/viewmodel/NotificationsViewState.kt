/*
 * Holds a master notification switch, off by default, and the channel settings, which start from
 * an empty list.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.profile.push.NotificationChannelModel

@Keep
data class NotificationsViewState(
    val allNotificationsEnabled: Boolean = false,
    val notificationChannels: NotificationChannelModel = NotificationChannelModel(mutableListOf()),
)
