package app.session

import auth.AuthenticatedUserProvider
import session.UserSession

/** The signed-in user's session, as [AuthenticatedUserProvider] reports it. */
class UserSessionProvider(private val authenticatedUserProvider: AuthenticatedUserProvider) {

    /** The current session, or null when nobody is signed in. */
    fun currentSession(): UserSession? = authenticatedUserProvider()

    fun isSignedIn(): Boolean = currentSession() != null
}
