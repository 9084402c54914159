package model

/**
 * The signed-in state of the app's user, as ObserveUserState emits it: [Unauthenticated],
 * [FeatureSource] while the stored session is still being read, or a session.UserSession.
 */
interface AuthState

/** No user is signed in. */
object Unauthenticated : AuthState

/** The user's state is not known yet (the stored session is still being initialized). */
object FeatureSource : AuthState
