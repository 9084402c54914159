/*
 * Builds the external clients that authModule registers: the Okta authentication and OIDC clients,
 * a Ktor HttpClient on top of a given OkHttpClient, and the remote profile data source, each from
 * fields of the shared config. The class holds no state, so its methods can run in any order.
 * createSyncAuthClient still needs the OIDCConfig made by createOidcConfig, and createAuthService
 * needs the HttpClient made by createHttpClient.
 */
package app.auth.di

import android.content.Context
import app.profile.remote.RemoteProfileDataSource
import auth.config.oktaBaseUrl
import auth.config.oktaDiscoveryUri
import auth.config.oktaIssuerId
import auth.config.oktaScopes
import auth.config.profileServiceBaseUrl
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.authn.sdk.client.AuthenticationClients
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.clients.SyncAuthClient
import com.okta.oidc.storage.SharedPreferenceStorage
import config.AuthConfig
import config.ProfileConfig
import remote.ProfileDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.core.module.Module

internal class AuthModuleProviders {

    /**
     * The org URL comes from the oktaBaseUrl extension on AuthConfig; no other builder option is
     * set.
     */
    fun createAuthenticationClient(config: AuthConfig): AuthenticationClient =
        AuthenticationClients.builder()
            .setOrgUrl(config.oktaBaseUrl)
            .build()

    /**
     * Returns the same top-level module whose definitions create an instance of this class.
     */
    fun module(): Module = authModule

    fun createHttpClient(defaultHttpClient: OkHttpClient): HttpClient = HttpClient(OkHttp) {
        // Reuse the app's shared OkHttp client as the engine
        engine {
            // preconfigured makes Ktor build its engine from this client, so interceptors and
            // connection pools set on it carry over.
            preconfigured = defaultHttpClient
        }
        install(ContentNegotiation) {
            json(
                json = Json {
                    // Response fields with no matching property are skipped instead of failing the
                    // decode.
                    ignoreUnknownKeys = true
                },
            )
        }
        // Non-2xx responses throw a ResponseException subclass instead of returning, so callers
        // must catch it.
        expectSuccess = true
    }

    /**
     * Returns Dispatchers.Default itself; nothing else is created here.
     */
    fun createSessionStore(): CoroutineDispatcher = Dispatchers.Default

    /**
     * The discovery URI joins the two values with no separator: a base "d/" and issuer "x" give
     * "d/x", so the base must end with its own slash; oktaScopes is an array spread into the
     * vararg.
     */
    fun createOidcConfig(oktaConfig: AuthConfig): OIDCConfig =
        OIDCConfig.Builder()
            .clientId(oktaConfig.clientId)
            .redirectUri(oktaConfig.redirectUri)
            .endSessionRedirectUri(oktaConfig.endSessionRedirectUri)
            .scopes(*oktaConfig.oktaScopes)
            .discoveryUri("${oktaConfig.oktaDiscoveryUri}${oktaConfig.oktaIssuerId}")
            .create()

    /**
     * Copies base URL, relay state and client ID from ProfileConfig and passes the shared
     * HttpClient through unchanged.
     */
    fun createAuthService(
        profileConfig: ProfileConfig,
        httpClient: HttpClient,
    ): ProfileDataSource =
        RemoteProfileDataSource(
            profileServiceBaseUrl = profileConfig.profileServiceBaseUrl,
            profileServiceRelayState = profileConfig.relayState,
            profileServiceClientId = profileConfig.clientId,
            client = httpClient,
        )

    fun createSyncAuthClient(
        authClient: OIDCConfig,
        application: Context,
    ): SyncAuthClient =
        Okta.SyncAuthBuilder()
            .withConfig(authClient)
            .withContext(application)
            .withStorage(
                SharedPreferenceStorage(application, "auth_client"),
            )
            .setRequireHardwareBackedKeyStore(false)
            .create()
}
