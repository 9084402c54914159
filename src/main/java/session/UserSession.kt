package session

import model.AuthState
import model.SessionInfo

/**
 * A signed-in user: the profile names from the identity token and the session's tokens.
 */
data class UserSession(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val credentials: SessionInfo,
) : AuthState {
    /** The user's id in the identity provider. */
    val userId: String?
        get() = credentials.accessToken.uid

    /** The name the user signs in with (the email). */
    val username: String?
        get() = email

    fun session(): SessionInfo = credentials

    fun loginName(): String? = email
}
