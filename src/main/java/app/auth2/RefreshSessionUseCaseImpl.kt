package app.auth2

import model.AccessToken
import repository.AuthRepository
import usecase.CacheService

/**
 * Implementation of [CacheService] that refreshes the session token.
 * Delegates token refreshing to [AuthRepository.refreshSession].
 */
class RefreshSessionUseCaseImpl(
    private val authRepository: AuthRepository,
) : CacheService {

    /**
     * Triggers refreshing of the current session via [AuthRepository.refreshSession].
     *
     * @return [Result.success] with the refreshed [AccessToken] on success, or
     *  [Result.failure] with a [Throwable] describing the failure.
     */
    override suspend fun refreshSession(): Result<AccessToken> =
        authRepository.refreshAccessToken()
}
