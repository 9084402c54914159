package moremenu

import androidx.lifecycle.ViewModel
import auth.AuthenticatedUserProvider
import session.UserSession

/**
 * The More tab's view model: the menu's deep links are opened with the session of the signed-in user.
 */
class MoreMenuViewModel(
    private val getAuthenticatedUser: AuthenticatedUserProvider
) : ViewModel() {
    /** The signed-in user's session, read at each call; null when no one is signed in. */
    fun getUserSession(): UserSession? = getAuthenticatedUser()
}
