package app.remoteconfig

/** Login settings read from the remote config (implemented by FirebaseLoginSettings). */
interface LoginSettings {
    val ticketmasterVenues: String
    val isSmartLockEnabled: Boolean
    val isPintoEnabled: Boolean
    val isTeslaEnabled: Boolean
    val isSellTicketsEnabled: Boolean
    val f2fLinks: String
    val isSingleSignOnEnabled: Boolean
}
