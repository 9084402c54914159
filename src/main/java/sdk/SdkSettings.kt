package sdk

/**
 * Settings of the Ballpark web SDK that the Web App Tools screen sets (one shared instance, a Koin single):
 * showStellarTests is on while the tools screen is shown and off once a test page is opened from it.
 */
class SdkSettings {
    @Volatile
    var showStellarTests: Boolean = false
}
