package app.auth2

import kotlinx.coroutines.flow.StateFlow
import model.AuthState
import repository.AuthRepository
import usecase.ObserveUserState

/**
 * Implementation of [ObserveUserState] that exposes the stream of authentication state changes.
 */
class SessionFlowUseCaseImpl(
    private val authRepository: AuthRepository
) : ObserveUserState {

    /**
     * Returns a [StateFlow] representing the current [AuthState].
     *
     * @return A [StateFlow] emitting the authentication state.
     */
    override fun invoke(): StateFlow<AuthState> = authRepository.state
}
