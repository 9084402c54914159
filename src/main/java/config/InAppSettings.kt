package config

/** In-app message settings read from the remote config (implemented by app.remoteconfig.FirebaseInAppSettings). */
interface InAppSettings {
    val inAppMessage: String
    val versionRules: String
    val isConfidenceScreenEnabled: Boolean
}
