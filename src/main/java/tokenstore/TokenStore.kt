package tokenstore

/**
 * The remote source of vendor listing tokens (app.torritra.TorriTraRepository, bound as this type in
 * app.di.servicesModule).
 */
interface TokenStore {
    /** The listing token for the given tickets, or a failure. */
    suspend fun fetchTorriTra(eventId: String?, sectionId: String?, ticketIds: List<String>?): Result<String>
}
