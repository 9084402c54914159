package tokenapi

/**
 * The ticket listing-token repository that the sell-tickets flow asks (app/tickets/token/TicketTorriTraRepository;
 * servicesModule binds it as this type).
 */
interface TokenApi {
    suspend fun fetchToken(accountId: String?, listingId: String?, listingIds: List<String>?): Result<String>
}
