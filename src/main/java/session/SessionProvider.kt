package session

import auth.token.TokenRequester
import kotlinx.coroutines.flow.StateFlow
import model.AuthState
import repository.AuthRepository

/** The signed-in user's session, read from [AuthRepository]; also hands out its access token. */
class SessionProvider(private val authRepository: AuthRepository) : TokenRequester {

    /** The sign-in state as it changes. */
    val state: StateFlow<AuthState>
        get() = authRepository.state

    /** The current session, or null when nobody is signed in. */
    fun currentSession(): UserSession? = authRepository.state.value as? UserSession

    override suspend fun requestToken(): Result<String> =
        authRepository.getAccessToken().map { it.token }
}
