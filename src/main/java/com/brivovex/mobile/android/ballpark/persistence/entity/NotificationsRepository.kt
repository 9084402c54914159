package com.brivovex.mobile.android.ballpark.persistence.entity

import com.onesignal.v0_2

import app.prefs.UserPreferences
import push.SubscriptionStatus

class NotificationsRepository(
    private val userPreferencesHelper: UserPreferences,
) {
    fun getTagsFromOneSignal() {
        v0_2.y0 {
            // A null value is stored as an empty string, so the saved channel is always
            // overwritten rather than left stale.
            if (it == null) {
                userPreferencesHelper.setPushNotificationChannel("")
            } else {
                userPreferencesHelper.setPushNotificationChannel(it.toString())
            }
        }
    }

    fun saveAllNotificationState(isUserSignedIn: Boolean) {
        userPreferencesHelper.setSignedIn(isUserSignedIn)
    }

    fun userSubscribed(): Boolean {
        val permissionState: SubscriptionStatus? =
            v0_2.a0()
        // No status object counts as not subscribed.
        return permissionState?.isSubscribed ?: false
    }
}
