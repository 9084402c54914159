package config

/** Datadog settings read from the remote config (implemented by app.remoteconfig.FirebaseDatadogSettings). */
interface DatadogSettings {
    val applicationId: String
    val tracedDatadogUrls: String
    val site: String
    val isRumEnabled: Boolean
    val isTracingEnabled: Boolean
    val logLevel: Long
    val isLoggingEnabled: Boolean
    val clientToken: String
    val isSdkEnabled: Boolean
    val authorizedDomains: String
}
