package app.ui.labelvalue

import androidx.lifecycle.ViewModel
import app.auth.AuthenticatedUserProvider
import app.user.UserSession

class AuthTokenProvider(
    private val getAuthenticatedUser: AuthenticatedUserProvider
) : ViewModel() {
    /**
     * Returns null when there is no authenticated user.
     */
    suspend fun getToken(): String? {
        return getAuthenticatedUser()?.accessToken
    }

    suspend fun getUser(): UserSession? {
        return getAuthenticatedUser()
    }
}
