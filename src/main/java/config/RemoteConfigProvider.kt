package config

import app.config.remote.AccountSession
import app.remoteconfig.LoginSettings

/**
 * The app's settings as the remote config serves them (implemented by
 * app.remoteconfig.FirebaseRemoteConfigProvider).
 */
interface RemoteConfigProvider {
    val datadogSettings: DatadogSettings
    val profileSettings: ProfileSettings
    val loginSettings: LoginSettings
    val inAppSettings: InAppSettings
    val teslaSettings: TeslaSettings
    val supportChatUrl: String
    val doNotSellUrl: String
    val isQualtricsEnabled: Boolean
    val isReviewPromptEnabled: Boolean
    val qualtricsUrl: String
    val addHistoricalCheckinUrl: String
    val termsAndConditionsUrl: String
    val isBarcodeTimestampEnabled: Boolean
    val suggestedEmailAmount: Double
    val playStoreDeeplinks: String
    val seasonEndDate: String
    val privacyPolicyUrl: String
    val helpUrl: String
    val moreMenuConfig: String
    val contactUsUrl: String
    val stateAbbreviations: String

    /** Fetches and activates the config; the callback gets the activation result on success. */
    fun fetchConfig(onSuccessCallback: (Boolean) -> Unit)

    /** The venues whose tickets the partner's screens show (a JSON list, TicketMasterVenues parses it). */
    fun ticketMasterVenuesConfig(): com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

    /** The account features switched by the login settings. */
    fun accountSession(): AccountSession = AccountSession(loginSettings)
}
