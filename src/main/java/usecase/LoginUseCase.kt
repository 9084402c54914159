package usecase

import model.AuthState

/** Signs a user in with email and password. */
interface LoginUseCase {
    suspend fun login(username: String, password: String): Result<AuthState>
}
