/*
 * Implements TokenApi by passing each fetchToken call, with its three nullable arguments
 * unchanged, to the TokenStore's fetchTorriTra and returning that Result as is.
 */
package app.tickets.token

import tokenstore.TokenStore
import tokenapi.TokenApi

class TicketTorriTraRepository(
    private val remoteTicketTorriTraDataSource: TokenStore
) : TokenApi {

    override suspend fun fetchToken(accountId: String?, listingId: String?, listingIds: List<String>?): Result<String> {
        return remoteTicketTorriTraDataSource.fetchTorriTra(accountId, listingId, listingIds)
    }
}
