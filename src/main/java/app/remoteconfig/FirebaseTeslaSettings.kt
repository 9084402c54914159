/*
 * Reads the marketplace query parameter, the marketplace URL and the ticket refresh timeout by
 * fixed keys from the injected Firebase Remote Config on each access.
 */
package app.remoteconfig

import configvalues.RemoteConfigValues
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseTeslaSettings(val firebaseRemoteConfig: FirebaseRemoteConfig) : config.TeslaSettings {
    override val teslaMarketplaceQueryParam: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "tesla_marketplace_query_param"
        )

    override val teslaMarketplaceUrl: String
        get() = RemoteConfigValues.getString(
            firebaseRemoteConfig,
            "tesla_marketplace_url"
        )

    /**
     * Returned as a raw Long, and no unit or range is applied here.
     */
    override val ticketRefreshTimeout: Long
        get() = RemoteConfigValues.getLong(
            firebaseRemoteConfig,
            "ticket_refresh_timeout"
        )
}
