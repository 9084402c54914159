package app.auth2

import session.UserSession
import repository.AuthRepository
import auth.AuthenticatedUserProvider

/**
 * Implementation of [AuthenticatedUserProvider] that returns the current authentication state.
 */
class SessionUseCaseImpl(
    private val authRepository: AuthRepository
) : AuthenticatedUserProvider {

    /**
     * Returns the current [UserSession] if the authentication state is authenticated,
     * otherwise returns null.
     */
    override fun invoke(): UserSession? {
        // Reads only the current snapshot, so later changes are not seen.
        val state = authRepository.state.value
        // Every state other than UserSession maps to null.
        return if (state is UserSession) {
            state
        } else {
            null
        }
    }
}
