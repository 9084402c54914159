/*
 * Supplies login-related flags and string settings, each read by a fixed key from the injected
 * Firebase Remote Config every time the property is accessed. Unlike its sibling classes, it
 * implements app.remoteconfig.LoginSettings rather than a type in the config package.
 */
package app.remoteconfig

import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseLoginSettings(val firebaseRemoteConfig: FirebaseRemoteConfig) : app.remoteconfig.LoginSettings {
    /**
     * This venues key is separate from the one
     * FirebaseRemoteConfigProvider.ticketMasterVenuesConfig reads, so the two settings are looked
     * up independently.
     */
    override val ticketmasterVenues: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "ticketmaster_sdk_venues"
        )

    override val isSmartLockEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_smart_lock"
        )

    override val isPintoEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_pinto"
        )

    override val isTeslaEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "tesla_enabled"
        )

    override val isSellTicketsEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "sell_tickets_enabled"
        )

    /**
     * Returned as one raw string, and nothing here parses it.
     */
    override val f2fLinks: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "F2F_links"
        )

    override val isSingleSignOnEnabled: Boolean
        get() = RemoteConfigValues.getBoolean(
            firebaseRemoteConfig,
            "enable_single_sign_on"
        )
}
