/*
 * Declares the Koin module that wires sign-in, session and profile services. One AppConfig
 * instance is exposed as both AuthConfig and ProfileConfig. From it come the Okta clients, a Ktor
 * HttpClient built on the shared OkHttpClient, the remote services and the repositories, all
 * registered as singletons. Use cases are factories, so each lookup builds a new instance, and the
 * two view models draw on these definitions. Singles are built on first get, so AppConfig, an
 * Android context and the qualified team colour provider must all be registered before dependent
 * objects are first requested.
 */
package app.auth.di

import app.auth2.AccessTokenProviderImpl
import app.auth2.LoginUseCaseImpl
import app.auth2.LogoutUseCaseImpl
import app.auth2.ProfileLookupUseCaseImpl
import app.auth2.RefreshSessionUseCaseImpl
import app.auth2.SessionFlowUseCaseImpl
import app.auth2.SessionUseCaseImpl
import app.auth2.SignUpUseCaseImpl
import app.viewmodel.AuthViewModel
import app.profile.remote.OktaAuthService
import editprofile.NameEditViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.qualifier.named
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import auth.onetap.OneTapSignIn
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.oidc.OIDCConfig
import com.okta.oidc.clients.SyncAuthClient
import com.brivovex.mobile.android.ballpark.config.AppConfig
import config.AuthConfig
import config.ProfileConfig
import identity.auth.AuthRepositoryImpl
import identity.auth.ProfileNameUpdater
import identity.auth.ProfileRepositoryImpl
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import local.FeatureRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import remote.AuthService
import remote.ProfileDataSource
import repository.AuthRepository
import repository.ProfileRepository
import usecase.CacheService
import usecase.LoginUseCase
import usecase.LogoutUseCase
import usecase.ObserveUserState
import usecase.ProfileLookupUseCase
import usecase.SignUpUseCase
import updateuser.CacheRepository
import auth.config.profileServiceBaseUrl
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

internal val authModule = module {
    // One helper instance serves every definition below; the class has no fields, so sharing it
    // carries no state between definitions.
    val provider = AuthModuleProviders()

    // Bound to both interfaces, so get<AuthConfig>() and get<ProfileConfig>() return the same
    // AppConfig instance; AppConfig itself is not declared here and must be registered elsewhere
    // or resolution fails on first use.
    single<AuthConfig> {
        get<AppConfig>()
    }
        .binds(arrayOf(AuthConfig::class, ProfileConfig::class))

    // The provider returns Dispatchers.Default, and OktaAuthService below receives it as its
    // dispatcher.
    single<CoroutineDispatcher> {
        provider.createSessionStore()
    }

    // The app's shared OkHttp client (no other module declares one).
    single { OkHttpClient() }

    single<HttpClient> {
        // get() resolves the OkHttpClient above, so Ktor runs on that same client instance.
        provider.createHttpClient(get())
    }

    single<OIDCConfig> {
        provider.createOidcConfig(get())
    }

    single<AuthenticationClient> {
        provider.createAuthenticationClient(get())
    }

    single<SyncAuthClient> {
        // authClient = get() resolves to the OIDCConfig definition, and application = get()
        // resolves to the Context given to androidContext at Koin start.
        provider.createSyncAuthClient(
            authClient = get(),
            application = get(),
        )
    }

    // The bind call also registers this one instance as AuthService, so callers asking for either
    // type share it.
    single<OktaAuthService> {
        OktaAuthService(
            authenticationClient = get<AuthenticationClient>(),
            syncAuthClient = get<SyncAuthClient>(),
            dispatcher = get<CoroutineDispatcher>(),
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

    // The session and its state, kept for the app's lifetime.
    single { FeatureRegistry() }

    single<AuthRepository> {
        // The Mutex is created inside the single block, so exactly one lock exists per container,
        // paired with the one repository instance.
        AuthRepositoryImpl(
            remoteAuthDataSource = get(),
            localAuthDataSource = get(),
            mutex = Mutex(),
        )
    }

    single<ProfileRepository> { ProfileRepositoryImpl(get()) }

    // Factories: every injection builds a new use case object, so nothing held in one instance is
    // seen by another caller.
    factory<LoginUseCase> { LoginUseCaseImpl(get()) }
    factory<LogoutUseCase> { LogoutUseCaseImpl(get()) }
    factory<SignUpUseCase> { SignUpUseCaseImpl(get(), get()) }
    factory<ProfileLookupUseCase> { ProfileLookupUseCaseImpl(get()) }
    factory<CacheService> { RefreshSessionUseCaseImpl(get()) }
    factory<ObserveUserState> { SessionFlowUseCaseImpl(get()) }
    factory<AuthenticatedUserProvider> { SessionUseCaseImpl(get()) }
    factory<AccessTokenProvider> { AccessTokenProviderImpl(get()) }

    // Name changes at the profile service (edit profile).
    factory<CacheRepository> {
        ProfileNameUpdater(
            baseUrl = get<ProfileConfig>().profileServiceBaseUrl,
            client = get(),
            authRepository = get(),
        )
    }

    // androidContext() throws if Koin was started without an Android context.
    single { OneTapSignIn(androidContext()) }

    viewModel { AuthViewModel(get(), get(), get(), get()) }

    // Edit profile: the team colour comes from the profile module's EDIT_PROFILE_TEAM_COLOR.
    viewModel {
        NameEditViewModel(
            updateUserUseCase = get(),
            observeUserUseCase = get(),
            remoteConfigProvider = get(),
            teamColorConfig = get<() -> Flow<Int?>>(named("EDIT_PROFILE_TEAM_COLOR")),
        )
    }
}
