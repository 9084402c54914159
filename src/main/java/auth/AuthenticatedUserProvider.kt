package auth

import session.UserSession

/** The signed-in user's session, or null when nobody is signed in. */
interface AuthenticatedUserProvider {
    operator fun invoke(): UserSession?
}
