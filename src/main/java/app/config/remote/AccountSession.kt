package app.config.remote

import app.remoteconfig.LoginSettings
import app.session.UserSessionProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The account features that the remote config switches on (from its login settings). */
class AccountSession(private val loginSettings: LoginSettings) : KoinComponent {
    fun isTeslaEnabled(): Boolean = loginSettings.isTeslaEnabled

    fun isSellTicketsEnabled(): Boolean = loginSettings.isSellTicketsEnabled

    /** Whether a signed-in user's credentials are offered to One Tap (Smart Lock) for saving. */
    fun isSignedIn(): Boolean = loginSettings.isSmartLockEnabled

    /** Whether a user is signed in to the app now (the session the app's sign-in keeps). */
    val isLoggedIn: Boolean
        get() = get<UserSessionProvider>().isSignedIn()
}
