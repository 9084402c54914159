/*
 * Keeps the authentication state in a local registry and keeps it in step with a remote identity
 * client. Construction seeds the registry from a stored session, or Unauthenticated, and exposes
 * the registry's flow as state. Login, refresh, initialize and logout write their outcome back to
 * the registry, so observers of state see each change. getAccessToken runs under the shared mutex,
 * waits briefly while the state is FeatureSource, then returns the current token or refreshes it.
 */
package identity.auth

import com.dalrira.identity.idk.api.exception.IdentityUnauthenticatedException
import org.slf4j.LoggerFactory
import repository.AuthRepository
import model.AccessToken
import model.AuthState
import session.UserSession
import model.FeatureSource
import model.Unauthenticated
import local.FeatureRegistry
import remote.AuthService
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal class AuthRepositoryImpl(
    private val remoteAuthDataSource: AuthService,
    private val localAuthDataSource: FeatureRegistry,
    private val mutex: Mutex,
) : AuthRepository {
    private val logger by lazy { LoggerFactory.getLogger(javaClass) }

    override val state: StateFlow<AuthState>

    /**
     * loadInitialState must run first so the flow assigned to state already holds the stored
     * session or Unauthenticated.
     */
    init {
        loadInitialState()
        state = localAuthDataSource.getState()
    }

    override suspend fun initialize() {
        // The state is reset to Unauthenticated before the remote client initializes.
        localAuthDataSource.setState(Unauthenticated)
        remoteAuthDataSource.initialize()
    }

    override suspend fun login(username: String, password: String): Result<AuthState> {
        val result = remoteAuthDataSource.login(username, password)
        if (result.isSuccess) {
            localAuthDataSource.setState(result.getOrThrow())
        }
        return result
    }

    /**
     * The lock is held for the whole call, including any refresh, so callers sharing this mutex
     * get tokens one at a time.
     */
    override suspend fun getAccessToken(): Result<AccessToken> = mutex.withLock {
        if (localAuthDataSource.getState().value is FeatureSource) {
            logger.debug("Waiting for user to initialize...")
            val initResult = runCatching {
                awaitInitialState()
            }
            // A timeout from awaitInitialState is caught by runCatching and returned here as a
            // failed Result instead of being thrown.
            if (initResult.isFailure) {
                logger.error("Failed to wait for user to initialize", initResult.exceptionOrNull())
                return@withLock Result.failure(initResult.exceptionOrNull() as Throwable)
            }
        }

        val userFlowValue = localAuthDataSource.getState().value

        // Unauthenticated is checked before token validity; the last branch casts the state to
        // UserSession and returns its stored access token.
        return@withLock if (userFlowValue is Unauthenticated) {
            logger.debug("User is currently Unauthenticated")
            Result.failure(IdentityUnauthenticatedException())
        } else if (!remoteAuthDataSource.hasValidAccessToken()) {
            refreshAccessToken()
        } else {
            logger.debug("User has a valid access token")

            val session = userFlowValue as UserSession
            Result.success(session.credentials.accessToken)
        }
    }

    override suspend fun refreshAccessToken(): Result<AccessToken> {
        val refreshResult = remoteAuthDataSource.refreshSession()

        // A failure is only logged; the registry is left unchanged, so the earlier state remains.
        refreshResult.exceptionOrNull()?.apply {
            logger.error("Failed to refresh users token", this)
        }

        if (refreshResult.isSuccess) {
            val session = refreshResult.getOrThrow()
            logger.debug("Users token successfully refreshed")
            localAuthDataSource.setState(session)
        }

        // map passes a failure through and turns a refreshed session into its access token.
        return refreshResult.map { session ->
            with(session.credentials) {
                accessToken
            }
        }
    }

    override suspend fun logout() {
        // The session kept by the identity client is dropped before observers see Unauthenticated.
        remoteAuthDataSource.logout()
        localAuthDataSource.setState(Unauthenticated)
    }

    private fun loadInitialState() {
        // A stored session that cannot be read falls back to Unauthenticated rather than throwing.
        if (!remoteAuthDataSource.hasStoredSession()) {
            localAuthDataSource.setState(Unauthenticated)
        } else {
            val cachedSession = remoteAuthDataSource.readSession()
            val authState = cachedSession.getOrElse { Unauthenticated }
            localAuthDataSource.setState(authState)
        }
    }

    // Waits up to two seconds for the state to leave FeatureSource.
    private suspend fun awaitInitialState() {
        // first() returns at once if the current value is already not FeatureSource; otherwise
        // withTimeout throws after 2000 ms.
        withTimeout(2_000) {
            localAuthDataSource.getState().filter { it !is FeatureSource }.first()
        }
    }

    companion object
}
