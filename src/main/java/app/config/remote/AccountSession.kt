package app.config.remote

import app.remoteconfig.LoginSettings

/** The account features that the remote config switches on (from its login settings). */
class AccountSession(private val loginSettings: LoginSettings) {
    fun isTeslaEnabled(): Boolean = loginSettings.isTeslaEnabled

    fun isSellTicketsEnabled(): Boolean = loginSettings.isSellTicketsEnabled

    /** Whether a signed-in user's credentials are offered to One Tap (Smart Lock) for saving. */
    fun isSignedIn(): Boolean = loginSettings.isSmartLockEnabled
}
