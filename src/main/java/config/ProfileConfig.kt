package config

/**
 * Settings of the profile service that creates accounts and resets passwords (the app's AppConfig
 * provides them; see app/auth/di/AuthModule.kt).
 */
interface ProfileConfig {
    val clientId: String
    val relayState: String

    /** Base URL of the profile service (no trailing slash). */
    val profileBaseUrl: String
}
