/*
 * Wraps a list of Channel values in a single immutable object.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.push

import androidx.annotation.Keep

@Keep
data class NotificationChannelModel(val channels: List<Channel>)
