package repository

import kotlinx.coroutines.flow.StateFlow
import model.AccessToken
import model.AuthState

/** The user's session: its state, sign-in, tokens and sign-out. */
interface AuthRepository {
    val state: StateFlow<AuthState>

    suspend fun initialize()

    suspend fun login(username: String, password: String): Result<AuthState>

    suspend fun getAccessToken(): Result<AccessToken>

    suspend fun refreshAccessToken(): Result<AccessToken>

    suspend fun logout()
}
