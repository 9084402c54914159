package usecase

import kotlinx.coroutines.flow.Flow
import model.AuthState

/** The stream of the user's sign-in state: Unauthenticated, FeatureSource (not known yet) or a UserSession. */
interface ObserveUserState {
    operator fun invoke(): Flow<AuthState>
}
