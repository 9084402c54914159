package usecase

import model.AccessToken

/** Refreshes the current session's tokens. */
interface CacheService {
    suspend fun refreshSession(): Result<AccessToken>
}
