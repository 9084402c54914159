/*
 * Sends named analytics events with small parameter bundles to Firebase Analytics, but only when
 * the remote-config flag read at construction is on. Each log method builds an event name and a
 * bundle and funnels through logEvent, which holds the single flag check. Login and sign-up also
 * set the user id and user properties first, and those calls bypass the flag. A broadcast receiver
 * turns intent actions into TMX_-prefixed events. One shared instance is created from the
 * application context in the companion object.
 */
package com.brivovex.mobile.android.ballpark.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.okta.OktaUtils
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.OktaSessionData
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.UserInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestoreException
import com.dranotix.presencesdk.login.TMLoginApi.BackendName
import com.dranotix.presencesdk.login.TMLoginApi.LoginMethod
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class RemoteLogger(context: Context) {
    private val broadcastManager = LocalBroadcastManager.getInstance(context)
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Read once in init, so a flag change activated later takes effect only for a new instance.
     */
    private val remoteLoggingEnabled: Boolean

    /**
     * Uses the text after the action's last dot, so "a.b.Refresh" becomes "TMX_Refresh"; with no
     * dot, lastIndexOf gives -1 and the whole action is kept. Missing extras become an empty
     * bundle.
     */
    private val mAnalyticEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                val lastDotIndex = it.lastIndexOf(".")
                val shortName = it.substring(lastDotIndex + 1)
                logEvent("TMX_$shortName", intent.extras ?: Bundle.EMPTY)
            }
        }
    }

    fun logLoginCancelled(backend: BackendName) =
        logEvent(
            "tmsdk_login_cancelled",
            bundleOf("backendName" to backend)
        )

    // the access token itself is not sent to analytics
    fun logTokenRefreshed(backend: BackendName, token: String) =
        logEvent(
            "tmsdk_token_refreshed",
            bundleOf("backendName" to backend)
        )

    fun logTokenRefreshFail(backend: BackendName) =
        logEvent(
            "tmsdk_token_refresh_fail",
            bundleOf("backendName" to backend)
        )

    fun logTmsLoginFailed(backend: BackendName, message: String) =
        logEvent(
            "tmsdk_login_failed",
            bundleOf("backendName" to backend,
                "errorMessage" to message)
        )

    fun logForgotPasswordClicked(backend: BackendName) =
        logEvent(
            "tmsdk_forgot_password_clicked",
            bundleOf("backendName" to backend)
        )

    fun logLoginMethodUsed(backend: BackendName, method: LoginMethod) =
        logEvent(
            "tmsdk_login_method_used",
            bundleOf("backendName" to backend,
                "method" to method)
        )

    // the access token itself is not sent to analytics
    fun logTmsLoginSuccessful(backend: BackendName, token: String) =
        logEvent(
            "tmsdk_login_successful",
            bundleOf("backendName" to backend)
        )

    fun logLoginWindowDisplayed(backend: BackendName) =
        logEvent(
            "tmsdk_login_window_did_display",
            bundleOf("backendName" to backend)
        )

    fun logLogoutAllSuccessful() =
        logEvent("tmsdk_logout_all_successful", Bundle.EMPTY)

    fun logLogoutFailed(backend: BackendName, message: String) =
        logEvent(
            "tmsdk_logout_failed",
            bundleOf("backendName" to backend,
                "error_description" to message)
        )

    fun logLogoutSuccessful(backend: BackendName) =
        logEvent(
            "tmsdk_logout_successful",
            bundleOf("backendName" to backend)
        )

    fun logConfigFailed(message: String) =
        logEvent(
            "tmsdk_presence_sdk_config_failed",
            bundleOf("errorMessage" to message)
        )

    fun logMemberUpdated(backend: BackendName) =
        logEvent(
            "tmsdk_member_updated",
            bundleOf("backendName" to backend)
        )

    /**
     * Puts the exception object itself into the bundle, next to the listener path.
     */
    fun logFirebaseLoginFailed(path: String, e: FirebaseFirestoreException) =
        logEvent("firebase_login_failed",
            bundleOf("error" to e,
            "listener" to path))

    // the access token itself is not sent to analytics
    fun logFirebaseLoginSuccessful(accessToken: String) =
        logEvent("firebase_login_successful", Bundle.EMPTY)

    fun logHomeErrorCardShown() =
        logEvent("home_error_card_shown", Bundle.EMPTY)

    /**
     * Sole gate for events: when remoteLoggingEnabled is false, the call is dropped silently.
     */
    fun logEvent(
        eventName: String,
        logParams: Bundle
    ) {
        if (remoteLoggingEnabled) {
            analytics.logEvent(eventName, logParams)
        }
    }

    fun logLoginAttempt(userName: String) {
        logEvent("login_attempt",
            bundleOf("user_name" to userName))
    }

    /**
     * If error.localizedMessage is null, bundleOf stores a null string under error_description.
     */
    fun logLoginError(userName: String, error: Error) {
        logEvent("login_failed",
            bundleOf("usernname" to userName,
                "error_description" to error.localizedMessage))
    }

    /**
     * User properties are set before the event so the login event is recorded with them; unlike
     * the event, they are set even when remote logging is off.
     */
    fun logLogin(
        userInfo: UserInfo,
        oktaSessionData: OktaSessionData,
        favTeam: String
    ) {
        setUserProperties(userInfo, oktaSessionData, favTeam)

        logEvent("login", Bundle.EMPTY)
    }

    fun logLogout(userName: String) {
        logEvent("logout", bundleOf("user_name" to userName))
    }

    fun logRefreshTokenError(error: Error) {
        logEvent("refresh_token_error",
            bundleOf("error_description" to error.localizedMessage))    }

    /**
     * okta_id comes from the token's uid claim; a token that is not a decodable JWT makes
     * OktaUtils throw here.
     */
    fun setUserProperties(
        userInfo: UserInfo,
        oktaSessionData: OktaSessionData,
        favTeam: String
    ) {
        analytics.setUserId(userInfo.email)
        analytics.setUserProperty("okta_id",OktaUtils.getUID(oktaSessionData.accessToken))

        analytics.setUserProperty("current_team", favTeam)
    }

    /**
     * Called by OktaUtils.shouldLogoutUser each time it decides on logout.
     */
    fun logShouldLogoutUser() {
        logEvent("should_logout_user", Bundle.EMPTY)
    }

    fun logSignupAttempt(userName: String) {
        logEvent("signup_attempt",
            bundleOf("username" to userName))
    }

    fun logSignupError(userName: String, error: Error) {
        logEvent("signup_error",
            bundleOf("username" to userName,
            "error_description" to error.localizedMessage))
    }

    /**
     * Follows the same order as logLogin: properties first, then the sign_up event.
     */
    fun logSignUp(
        userInfo: UserInfo,
        oktaSessionData: OktaSessionData,
        favTeam: String
    ) {
        setUserProperties(userInfo, oktaSessionData, favTeam)

        logEvent("sign_up", Bundle.EMPTY)
    }

    fun logCacheCleared() = logEvent("tmsdk_cache_cleared", Bundle.EMPTY)

    /**
     * Created when the RemoteLogger class is initialized, so BallparkApplication.appContext must
     * already be set by the first access.
     */
    companion object {
        @JvmStatic
        val instance: RemoteLogger = RemoteLogger(BallparkApplication.appContext)
    }

    /**
     * Runs after the property initializers above; getBoolean yields false when the key has no
     * activated or default value.
     */
    init {
        remoteLoggingEnabled = FirebaseRemoteConfig.getInstance().getBoolean("use_remote_logging")
    }
}
