/*
 * A ViewModel that returns the authenticated user session, and that user's email as the token;
 * both are null when the provider returns no user.
 */
package app.ui.labelvalue

import androidx.lifecycle.ViewModel
import auth.AuthenticatedUserProvider
import session.UserSession

class AuthTokenProvider(
    private val getAuthenticatedUser: AuthenticatedUserProvider
) : ViewModel() {
    suspend fun getToken(): String? {
        return getAuthenticatedUser()?.email
    }

    suspend fun getUser(): UserSession? {
        return getAuthenticatedUser()
    }
}
