/*
 * Wraps the mutable list of channels that makes up one notification model.
 */
package com.brivovex.mobile.android.ballpark.profile.push

import androidx.annotation.Keep

@Keep
data class NotificationChannelModel(val channels: MutableList<Channel>)
