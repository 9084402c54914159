package tokenstore

/**
 * The resale partner's listing-token service (app/torritra/TorriTraRepository answers it over HTTP;
 * servicesModule binds that repository as this type).
 */
interface TokenStore {
    /** The listing token for the given tickets of an event's section. */
    suspend fun fetchTorriTra(eventId: String, sectionId: String, ticketIds: List<String>): Result<String>
}
