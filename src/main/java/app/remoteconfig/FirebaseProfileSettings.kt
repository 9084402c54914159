/*
 * Reads the profile settings, two booleans and three strings, from the injected Firebase Remote
 * Config, with a fresh lookup on each property access.
 */
package app.remoteconfig

import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseProfileSettings(val firebaseRemoteConfig: FirebaseRemoteConfig) : config.ProfileSettings {
    override val isHistoryPhotoUploadEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_history_photo_upload"
        )

    override val isInboxEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_inbox"
        )

    /**
     * Holds a regular expression as plain text, and nothing here compiles or validates it.
     */
    override val regexNameFields: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "regex_name_fields"
        )

    override val userMessageTitle: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "user_message_title"
        )

    /**
     * Reads the same key as userMessageTitle, so the two properties give the same value when they
     * are read together.
     */
    override val userMessageTitleAlias: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "user_message_title"
        )
}
