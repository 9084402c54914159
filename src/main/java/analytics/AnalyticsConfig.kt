/*
 * Gathers analytics settings through setter methods; each var has a private setter, so its public
 * setter method is the only way to change it. Most values are lateinit and stay unset until their
 * setter runs, and validate() requires the scope, application, app id, uid provider and app
 * version. The ad id provider, visitor list and extra headers are optional.
 */
package analytics

import android.app.Application
import tracking.EventTracker
import kotlinx.coroutines.CoroutineScope

class AnalyticsConfig {

    lateinit var appId: String
    private set

    lateinit var appVersion: String
    private set

    /**
     * A suspend lambda, so the uid is obtained by calling it from a coroutine rather than stored
     * as a string.
     */
    lateinit var uid: suspend () -> String
    private set

    /**
     * Not checked by validate(), so reading it unset throws UninitializedPropertyAccessException;
     * adIdOrNull reads it safely.
     */
    lateinit var adId: suspend () -> String
    private set

    /** The ad id provider, or null while none is set. */
    val adIdOrNull: (suspend () -> String)?
        get() = if (::adId.isInitialized) adId else null

    lateinit var application: Application
    private set

    internal lateinit var coroutineScope: CoroutineScope
    private set

    /**
     * Starts as an empty list, so it needs no check in validate().
     */
    internal var trackingProviderVisitors: List<EventTracker> = listOf()
    private set

    internal var extraHeaders: (() -> Map<String, String>)? = null
    private set

    fun setAppId(analyticsAppId: String) {
        appId = analyticsAppId
    }

    fun setAppVersion(analyticsAppVersion: String) {
        appVersion = analyticsAppVersion
    }

    fun setUidProvider(analyticsUid: suspend () -> String) {
        uid = analyticsUid
    }

    fun setAdIdProvider(analyticsAdId: suspend () -> String) {
        adId = analyticsAdId
    }

    fun setApplication(analyticsApplication: Application) {
        application = analyticsApplication
    }

    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    fun setTrackingProviderVisitors(trackingProviderVisitors: List<EventTracker>){
        this.trackingProviderVisitors = trackingProviderVisitors
    }

    fun setExtraHeaders(extra: (() -> Map<String, String>)?){
        extraHeaders = extra
    }

    /**
     * Checks in a fixed order and throws for the first unset value only; e.g. with neither scope
     * nor appId set, the message is about the scope.
     */
    fun validate() {
        if (!::coroutineScope.isInitialized) throw IllegalArgumentException("Application scope must be initialized")
        if (!::application.isInitialized) throw IllegalArgumentException("Application must be initialized")
        if (!::appId.isInitialized) throw IllegalArgumentException("AppId must be initialized")
        if (!::uid.isInitialized) throw IllegalArgumentException("UID must be initialized")
        if (!::appVersion.isInitialized) throw IllegalArgumentException("AppVersion must be initialized")
    }
}
