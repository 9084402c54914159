package config

/** Ticket marketplace settings read from the remote config (implemented by app.remoteconfig.FirebaseTeslaSettings). */
interface TeslaSettings {
    val teslaMarketplaceQueryParam: String
    val teslaMarketplaceUrl: String
    val ticketRefreshTimeout: Long
}
