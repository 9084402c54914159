package app.cache.repository

import kotlinx.coroutines.flow.StateFlow
import local.FeatureRegistry
import model.AuthState
import repository.AuthRepository

/**
 * The user's sign-in state as it is cached in memory ([FeatureRegistry]), refreshed from the session
 * ([AuthRepository]).
 */
class CacheRepository(
    private val authRepository: AuthRepository,
    private val featureRegistry: FeatureRegistry,
) {
    /** The cached state: the session, Unauthenticated, or FeatureSource while it is still read. */
    val state: StateFlow<AuthState>
        get() = featureRegistry.getState()

    /** Renews the session's tokens; the cached state follows the session. */
    suspend fun refresh(): Result<AuthState> =
        authRepository.refreshAccessToken().map { featureRegistry.getState().value }
}
