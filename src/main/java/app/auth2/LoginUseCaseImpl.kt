package app.auth2

import model.AuthState
import repository.AuthRepository
import usecase.LoginUseCase

/**
 * Implementation of [LoginUseCase] that performs the login operation.
 * It delegates the login call to [AuthRepository.login].
 */
class LoginUseCaseImpl(
    private val authRepository: AuthRepository
) : LoginUseCase {

    /**
     * Attempts to log in with the provided credentials.
     *
     * @param username The user's email.
     * @param password The user's password.
     * @return A [Result] containing the [AuthState] on success, or an error if login fails.
     */
    override suspend fun login(username: String, password: String) = authRepository.login(username, password)
}
