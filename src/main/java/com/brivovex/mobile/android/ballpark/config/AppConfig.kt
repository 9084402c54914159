package com.brivovex.mobile.android.ballpark.config

import android.content.Context
import android.net.Uri
import com.brivovex.mobile.android.ballpark.R
import config.AuthConfig
import config.ProfileConfig

/**
 * The app's service settings: base URLs of its services, client API keys and the ids of the Qualtrics and
 * Datadog projects, from the app's resources (values/core.xml).
 *
 * Every service lives under one base URL, R.string.config_service_base_url; the system property
 * [BASE_URL_PROPERTY] points the whole app at another server when set (read on each access, so it may be
 * set at any time before the service is first built).
 */
class AppConfig(private val context: Context) : AuthConfig, ProfileConfig {

    companion object {
        const val BASE_URL_PROPERTY = "ballpark.service.base_url"
    }

    /** Base URL of the app's services, with a trailing slash. */
    val serviceBaseUrl: String
        get() = (System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.config_service_base_url)).trimEnd('/') + "/"

    private fun service(path: String): String = serviceBaseUrl + path

    val socialUrl: String get() = service("social/")
    val offersService: String get() = service("offers/")
    val boxOffice: String get() = service("boxoffice/")
    val mapPOIUrl: String get() = service("mappoi/")
    val profileUrl: String get() = service("profile/")

    /** Sign-in (identity provider) and account creation / password reset (profile service): one base URL. */
    override val identityBaseUrl: String get() = service("identity")
    override val profileBaseUrl: String get() = service("identity")
    override val clientId: String get() = context.getString(R.string.config_auth_client_id)
    override val redirectUri: String get() = context.getString(R.string.config_auth_redirect_uri)
    override val endSessionRedirectUri: String get() = context.getString(R.string.config_auth_end_session_redirect_uri)
    override val relayState: String get() = context.getString(R.string.config_auth_relay_state)
    val loyaltyUrl: String get() = service("loyalty/")
    val contentServiceUrl: String get() = service("content/")
    val mashupServiceUrl: String get() = service("mashup/")
    val ticketingClientServiceUrl: String get() = service("ticketing/")
    val homeServiceUrl: String get() = service("home/")
    val firestoreAuthUrl: String get() = service("firestore-auth/")

    /** Web pages that the app opens in its web view. */
    val termsOfServiceUrl: String get() = service("legal/terms-of-service")
    val privacyPolicyUrl: String get() = service("legal/privacy-policy")
    val ccpaUrl: String get() = service("legal/ccpa")
    val addHistoricalCheckinUrl: String get() = service("history/add-checkin")

    /** Sent as the client key header of the box office and ticketing services. */
    val boxOfficeClientApiKey: String get() = context.getString(R.string.config_box_office_client_api_key)
    val ticketingClientApiKey: String get() = context.getString(R.string.config_ticketing_client_api_key)

    val qualtricsBrandId: String get() = context.getString(R.string.config_qualtrics_brand_id)
    val qualtricsProjectId: String get() = context.getString(R.string.config_qualtrics_project_id)
    val qualtricsInterceptId: String get() = context.getString(R.string.config_qualtrics_intercept_id)

    val dataDogClientToken: String get() = context.getString(R.string.config_datadog_client_token)
    val dataDogEnvironment: String get() = context.getString(R.string.config_datadog_environment)
    val dataDogApplicationId: String get() = context.getString(R.string.config_datadog_application_id)

    /** The hosts whose requests Datadog traces: the app's own services. */
    val dataDogTracedUrls: TracedUrls get() = TracedUrls(listOfNotNull(Uri.parse(serviceBaseUrl).host))

    /** The domains that may receive tier-3 (access token) headers: the app's own services. */
    val dataTierWhiteListUrls: DataTierWhiteListUrls
        get() = DataTierWhiteListUrls(listOfNotNull(Uri.parse(serviceBaseUrl).host))

    class TracedUrls(val urls: List<String>)

    class DataTierWhiteListUrls(val tier3: List<String>)
}
