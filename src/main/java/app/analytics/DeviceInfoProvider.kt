/*
 * Collects device, app, user and team details as strings and nullable IDs for analytics callers.
 * The model, OS and app version values are read once when an instance is built. The app name,
 * version summary, team fields and notification status are recomputed on each read. The Okta and
 * advertising IDs are exposed as suspend lambdas that callers invoke when needed, and both give
 * null rather than throwing.
 */
package app.analytics

import android.app.NotificationManager
import android.content.Context.NOTIFICATION_SERVICE
import android.content.pm.PackageManager
import android.os.Build
import app.ballpark.media.TeamRegistry
import app.prefs.UserPreferences
import app.session.UserSession
import app.user.ObserveUserState
import app.util.AppInfo
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import f20.a_2

class DeviceInfoProvider(
    private val userPreferencesHelper: UserPreferences,
    private val observeUserState: ObserveUserState,
    private val teamHelper: TeamRegistry
) {
    /**
     * Only a current user state of UserSession yields an ID; any other state gives null.
     */
    val oktaIdFetcher: suspend () -> String? = {
        when (val userState = observeUserState().value) {
            is UserSession -> userState.profile.account.oktaId
            else -> null
        }
    }

    /**
     * Play services' advertising ID lookup blocks and is rejected on the main thread, and this
     * lambda does not switch dispatcher, so callers must invoke it off the main thread; any
     * exception becomes null.
     */
    val advertisingIdFetcher: suspend () -> String? = {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(BallparkApplication.appContext).id
        } catch (e: Exception) {
            a_2.a.e(e, "Problem getting google advertising id:")
            null
        }
    }

    fun getNotificationStatus(): String {
        val nManager: NotificationManager =
            BallparkApplication.appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Returns the literal text "true" or "false".
        return nManager.areNotificationsEnabled().toString()
    }

    val deviceModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
    val osVersion = Build.VERSION.RELEASE ?: ""
    val appVersion = AppInfo.getVersionName() + "." + AppInfo.getVersionCode()
    val appName: String
        get() {
            val pm = BallparkApplication.appContext.packageManager
            val applicationInfo = pm.getApplicationInfo(
                BALLPARK_APK_ID,
                PackageManager.GET_META_DATA
            )
            val label = pm.getApplicationLabel(applicationInfo).toString()
            val suffix = versionSummary
            return label
        }

    val versionSummary: String
        get() {
            val result = StringBuilder()
            val versionNames =
                AppInfo.getVersionName().split(".")
            if (versionNames.isNotEmpty()) {
                result.append(versionNames[0])
            }
            if (versionNames.size > 1) {
                result.append("|")
                result.append(versionNames[1])
            }
            return result.toString()
        }

    val teamName: String
        get() = userPreferencesHelper.getPrimaryTeamName(teamHelper) ?: "null"
    val teamSlug: String
        get() = userPreferencesHelper.getPrimaryTeamSlug(teamHelper) ?: "null"


    companion object {
        private const val BALLPARK_APK_ID = "com.brivovex.mobile.android.ballpark"
    }
}
