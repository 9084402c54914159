/*
 * Reads the in-app message, the version rules and the confidence-screen flag from the given
 * Firebase Remote Config, with a fresh RemoteConfigValues lookup on every property access.
 */
package app.remoteconfig

import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseInAppSettings(val firebaseRemoteConfig: FirebaseRemoteConfig) : config.InAppSettings {
    override val inAppMessage: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "in_ap_msg"
        )

    /**
     * Comes back as one unparsed string, and nothing here interprets the rules.
     */
    override val versionRules: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "version_rules"
        )

    override val isConfidenceScreenEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_confidence_screen"
        )

}
