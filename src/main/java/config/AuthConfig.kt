package config

/**
 * Settings of the identity provider that signs users in (the app's AppConfig provides them; see
 * app/auth/di/AuthModule.kt). The derived values are in auth.config.
 */
interface AuthConfig {
    val clientId: String
    val redirectUri: String
    val endSessionRedirectUri: String

    /** Base URL of the identity provider (no trailing slash). */
    val identityBaseUrl: String
}
