/*
 * Exposes the Datadog settings as properties read from the Firebase Remote Config instance passed
 * in at construction. Each property has a custom getter that calls a RemoteConfigValues helper
 * with one fixed key. Nothing is cached, so every read returns whatever the instance holds at that
 * moment, including values activated later by FirebaseRemoteConfigProvider.fetchConfig.
 */
package app.remoteconfig

import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseDatadogSettings(val firebaseRemoteConfig: FirebaseRemoteConfig) : config.DatadogSettings {
    override val applicationId: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "datadog_rum_application_id"
        )

    override val tracedDatadogUrls: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "traced_datadog_urls"
        )

    override val site: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "datadog_site"
        )

    override val isRumEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_datadog_rum"
        )

    override val isTracingEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_datadog_tracing"
        )

    /**
     * Read through getLong and returned unchanged; no range check is done here.
     */
    override val logLevel: Long
        get() = RemoteConfigValues.getLong(
            firebaseRemoteConfig,
            "datadog_log_level"
        )

    override val isLoggingEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_datadog_logging"
        )

    override val clientToken: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "datadog_client_token"
        )

    override val isSdkEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_datadog_sdk"
        )

    /**
     * Returned as a single string, and this class does no splitting or parsing of it.
     */
    override val authorizedDomains: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "authorized_domains"
        )
}
