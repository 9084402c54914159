/*
 * Builds one Firebase Remote Config instance and serves every app setting from it. Five grouped
 * settings objects wrap that same instance, and the remaining URLs, flags and numbers are read
 * here directly by key. All reads happen on property access, so they pick up new values once
 * fetchConfig has fetched and activated them.
 */
package app.remoteconfig

import com.brivovex.mobile.android.ballpark.R
import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseRemoteConfigProvider(
    firebaseRemoteConfigProviderBuilder: configbuilder.FirebaseRemoteConfigProviderBuilder
) : config.RemoteConfigProvider {

    /**
     * Built once at construction. Every settings object and getter below shares this instance and
     * so sees the same activated values.
     */
    val remoteConfig = firebaseRemoteConfigProviderBuilder
        .build()

    override val datadogSettings: config.DatadogSettings =
        FirebaseDatadogSettings(remoteConfig)

    override val profileSettings: config.ProfileSettings =
        FirebaseProfileSettings(remoteConfig)

    override val loginSettings: app.remoteconfig.LoginSettings =
        FirebaseLoginSettings(remoteConfig)

    override val inAppSettings: config.InAppSettings =
        FirebaseInAppSettings(remoteConfig)

    override val teslaSettings: config.TeslaSettings =
        FirebaseTeslaSettings(remoteConfig)

    /**
     * Returns the raw Firebase value object rather than a typed result, which leaves the
     * conversion (asString, asLong and so on) to the caller.
     */
    override fun ticketMasterVenuesConfig() = remoteConfig.getValue("ticketmaster_venues")

    override val supportChatUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "support_chat_url"
        )

    override val doNotSellUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "do_not_sell_url"
        )

    override val isQualtricsEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            remoteConfig,
            "enable_qualtrics"
        )

    override val isReviewPromptEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            remoteConfig,
            "enable_review_prompt"
        )

    override val qualtricsUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "qualtrics_url"
        )

    override val addHistoricalCheckinUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "add_historical_checkin_url"
        )

    override val termsAndConditionsUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "terms_and_conditions_url"
        )

    override val isBarcodeTimestampEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            remoteConfig,
            "enable_barcode_timestamp"
        )

    override val suggestedEmailAmount: Double
        get() = RemoteConfigValues.getDouble(
            remoteConfig,
            "suggested_email_amount"
        )

    override val playStoreDeeplinks: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "play_store_deeplinks"
        )

    override val seasonEndDate: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "season_end_date"
        )

    override val privacyPolicyUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "privacy_policy_url"
        )

    override val helpUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "help_url"
        )

    override val moreMenuConfig: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "more_menu_config"
        )

    override val contactUsUrl: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "contact_us_url"
        )

    override val stateAbbreviations: String
        get() = RemoteConfigValues.getString(
            remoteConfig,
            "state_abbreviations"
        )

    /**
     * Not part of the provider interface. fetchConfig reads it as the minimum fetch interval: with
     * a value of 3600, fetches made within an hour of the last one are served from the cache.
     */
    val cacheExpirationSeconds: Long
        get() = RemoteConfigValues.getLong(
            remoteConfig,
            "cache_expiration_seconds"
        )

    override fun fetchConfig(onSuccessCallback: (Boolean) -> Unit) {
        // The interval comes from the value that is active when this runs, so a newly fetched
        // cache_expiration_seconds only applies on the next call. The returned Task is not
        // awaited.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
                .build()
        )
        // Registers defaults from the bundled XML, so that keys missing on the server still
        // resolve.
        remoteConfig.setDefaultsAsync(
            R.xml.firebase_remote_config_defaults
        )
        // On success the callback gets true if this call activated newly fetched values and false
        // otherwise. Only a success listener is attached, so the callback is never invoked on
        // failure.
        remoteConfig
            .fetchAndActivate()
            .addOnSuccessListener { onSuccessCallback(it) }
    }
}
