package remoteconfig

import app.remoteconfig.FirebaseRemoteConfigProvider
import configvalues.RemoteConfigValues

/**
 * The app's settings as the start, the main screen and the tabs read them, over the Firebase remote
 * config (app.remoteconfig.FirebaseRemoteConfigProvider). Values come from the last activated fetch,
 * else from the defaults that ship with the app (res/xml/firebase_remote_config_defaults.xml).
 * Every getter reads the config on each call.
 */
class RemoteConfigProvider(val settings: FirebaseRemoteConfigProvider) {

    /** Fetches and activates the remote config; the callback runs only on success. */
    fun fetch(onFetched: (Boolean) -> Unit) = settings.fetchConfig(onFetched)

    fun getFlags(): Flags = Flags()

    fun appSettings(): AppSettings = AppSettings()

    fun analyticsSettings(): AnalyticsSettings = AnalyticsSettings()

    fun oneTapSettings(): OneTapSettings = OneTapSettings()

    fun inboxSettings(): InboxSettings = InboxSettings()

    fun nameConfig(): NameConfig = NameConfig(settings.profileSettings.regexNameFields)

    fun isQualtricsEnabled(): Boolean = settings.isQualtricsEnabled

    /** The state names to abbreviations map (JSON, e.g. {"California":"CA"}) used for the home location label. */
    fun dayThresholdHour(): String = settings.stateAbbreviations

    /** The more menu's items (JSON of MoreMenuConfiguration). */
    fun getConfigJson(): String = settings.moreMenuConfig

    inner class Flags {
        fun isDatadogEnabled(): Boolean = settings.datadogSettings.isSdkEnabled
        fun isDatadogLogsEnabled(): Boolean = settings.datadogSettings.isLoggingEnabled
        fun isDatadogRumEnabled(): Boolean = settings.datadogSettings.isRumEnabled
        fun isDatadogTracesEnabled(): Boolean = settings.datadogSettings.isTracingEnabled
        /** The name of a com.datadog.android.DatadogSite constant (US1, EU1, ...). */
        fun getDatadogSite(): String = settings.datadogSettings.site
    }

    inner class AppSettings {
        fun isInboxEnabled(): Boolean = settings.profileSettings.isInboxEnabled
        fun alertTitle(): String = settings.profileSettings.userMessageTitle
        /** The text of the alert shown at start; empty means no alert. */
        fun alertMessage(): String = RemoteConfigValues.getString(settings.remoteConfig, "user_message")
    }

    inner class AnalyticsSettings {
        fun refreshInterval(): Long = RemoteConfigValues.getLong(settings.remoteConfig, "analytics_refresh_interval")
    }

    inner class OneTapSettings {
        fun isEnabled(): Boolean = settings.loginSettings.isSmartLockEnabled
    }

    inner class InboxSettings {
        fun isEnabled(): Boolean = settings.profileSettings.isInboxEnabled
    }

    class NameConfig(val regex: String)
}
