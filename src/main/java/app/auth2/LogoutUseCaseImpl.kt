package app.auth2

import repository.AuthRepository
import usecase.LogoutUseCase

/**
 * Implementation of [LogoutUseCase] that performs the logout operation.
 */
class LogoutUseCaseImpl(
    private val authRepository: AuthRepository
) : LogoutUseCase {

    /**
     * Performs logout for the current user via [AuthRepository.logout].
     */
    override suspend fun logout() {
        // Any exception from the repository reaches the caller, since nothing is caught here.
        authRepository.logout()
    }
}
