package tokenadapter

import tokenstore.TokenStore

/**
 * The remote data source of the listing token: adapts the repository's call, whose ids may be missing,
 * to the partner service ([TokenStore]); a missing id or list goes as an empty value.
 */
class TokenAdapter(private val tokenStore: TokenStore) {

    suspend fun fetchToken(accountId: String?, listingId: String?, listingIds: List<String>?): Result<String> =
        tokenStore.fetchTorriTra(accountId.orEmpty(), listingId.orEmpty(), listingIds.orEmpty())
}
