package app.auth.di

import app.profile.remote.OktaAuthService
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.oidc.OIDCConfig
import com.okta.oidc.clients.SyncAuthClient
import config.AppConfig
import config.AuthConfig
import config.ProfileConfig
import domain.AuthService
import domain.ProfileDataSource
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

internal val authModule = module {
    val provider = AuthModuleProviders()

    // One AppConfig instance answers requests for AuthConfig and ProfileConfig, so AppConfig must
    // implement both.
    single {
        get<AppConfig>()
    }
        .binds(arrayOf(AuthConfig::class, ProfileConfig::class))

    // Every unqualified CoroutineDispatcher lookup in the graph resolves to this one.
    single<CoroutineDispatcher> {
        provider.createSessionStore()
    }

    single<HttpClient> {
        provider.createHttpClient(get())
    }

    single<OIDCConfig> {
        provider.createOidcConfig(get())
    }

    single<AuthenticationClient> {
        provider.createAuthenticationClient(get())
    }

    // Needs an android Context registered in the graph.
    single<SyncAuthClient> {
        provider.createSyncAuthClient(
            authClient = get(),
            application = get(),
        )
    }

    single<OktaAuthService> {
        OktaAuthService(
            authenticationClient = get<AuthenticationClient>(),
            syncAuthClient = get<SyncAuthClient>(),
            sessionStoreDispatcher = get<CoroutineDispatcher>(),
        )
    }
        .bind<AuthService>()

    single<ProfileDataSource> {
        provider.createAuthService(
            profileConfig = get(),
            httpClient = get(),
        )
    }
        .bind<ProfileDataSource>()
}
