package tokenapi

/**
 * The listing-token repository (app.tickets.token.TicketTorriTraRepository, bound as this type in
 * app.di.servicesModule).
 */
interface TokenApi {
    /** The listing token for the given listings (ticket ids), or a failure. */
    suspend fun fetchToken(accountId: String?, listingId: String?, listingIds: List<String>?): Result<String>
}
