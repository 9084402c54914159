package configvalues

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Typed reads of one remote-config key (the active value, else the bundled default). */
object RemoteConfigValues {
    fun getString(remoteConfig: FirebaseRemoteConfig, key: String): String = remoteConfig.getString(key)

    fun getBoolean(remoteConfig: FirebaseRemoteConfig, key: String): Boolean = remoteConfig.getBoolean(key)

    fun getLong(remoteConfig: FirebaseRemoteConfig, key: String): Long = remoteConfig.getLong(key)

    fun getDouble(remoteConfig: FirebaseRemoteConfig, key: String): Double = remoteConfig.getDouble(key)
}
