/*
 * Links OneSignal push state to stored user preferences. Tags arrive through an asynchronous
 * callback and are saved as the channel value. Sign-in state is saved directly, and subscription
 * is read from device state.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity

import com.onesignal.OneSignal

import app.prefs.UserPreferences
import com.onesignal.OSDeviceState

class NotificationsRepository(
    private val userPreferencesHelper: UserPreferences,
) {
    fun getTagsFromOneSignal() {
        OneSignal.getTags {
            // A null tag map stores an empty channel instead of the text "null".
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
        val permissionState: OSDeviceState? =
            OneSignal.getDeviceState()
        // Reports false when OneSignal has no device state yet.
        return permissionState?.isSubscribed ?: false
    }
}
