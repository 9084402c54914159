package remote

import model.AuthState
import session.UserSession

/** The identity provider's client: signs in, keeps and refreshes the session, signs out. */
interface AuthService {
    /** Prepares the client before the first sign-in. */
    suspend fun initialize()

    suspend fun login(username: String, password: String): Result<AuthState>

    fun hasValidAccessToken(): Boolean

    suspend fun refreshSession(): Result<UserSession>

    fun hasStoredSession(): Boolean

    fun readSession(): Result<AuthState>

    suspend fun logout()
}
