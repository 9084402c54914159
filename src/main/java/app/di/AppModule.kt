/*
 * Builds the app's Koin dependency graph and starts the global container. The appModule declares
 * singletons, mostly wired by type through get(): preferences, navigation, network APIs,
 * repositories and the Room database. createModule binds the Context carried by a ContextHolder.
 * initialize stops any running container, then starts a new one with the application context and
 * every listed module, so a get() here can be satisfied by a definition in any of them. Singletons
 * are created lazily on first request, so declaration order inside a module does not matter.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.api.CheckInApi
import app.api.OffersApi
import app.auth.di.authModule
import app.cache.CacheModuleProvider
import app.di2.DiModuleProvider
import app.feature.FeatureModuleProvider
import di.ProfileModuleProvider
import app.ballpark.repository.BoxOfficeWalletRepository
import app.ballpark.repository.EmailVerifyRepository
import app.ballpark.repository.FirestoreAuthRepository
import app.ballpark.repository.HomeTabRepository
import app.ballpark.repository.InboxRepository
import app.ballpark.repository.MyHistoryRepository
import app.ballpark.repository.OffersRepository
import repository.NetworkBoundCache
import app.ballpark.repository.TicketRepository
import app.network.ApiServiceFactory
import app.network2.RequestHeaderFactory
import app.garnovan.CollectorConfig
import app.garnovan.RetentionPeriod
import app.prefs.UserPreferences
import app.ui.DeepLinkLauncher
import app.ui.bottomnav.BottomNavController
import app.util.WebViewNavigator
import imageloader.ImageLoader
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.config.WebViewConfig
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModule {

    /**
     * JvmStatic exposes appModule to Java callers as a static getter on AppModule.
     */
    @JvmStatic
    val appModule: Module = module {
        // Each single yields one shared instance per container, and each get() resolves a
        // constructor argument by its type.
        single { UserPreferences(get()) }
        single {
            BottomNavController(
                get(),
                get(),
                get()
            )
        }
        single { WebViewConfig(get()) }
        single { WebViewNavigator(get(), get()) }
        single { ImageLoader(androidContext()) }
        single { RequestHeaderFactory(get()) }
        single { DeepLinkLauncher(get(), get()) }
        // The CheckInApi service comes from the ApiServiceFactory registered under the
        // "NETWORKING" qualifier, with AppConfig.socialUrl as its URL; AppConfig is declared
        // further down, which works because resolution happens only when the API is first
        // requested.
        single {
            val appConfig = get<AppConfig>()
            get<ApiServiceFactory>(named("NETWORKING"))
                    .createService(CheckInApi::class.java,
                            appConfig.socialUrl)
        }
        // OffersApi uses the same qualified factory, but with AppConfig.offersService as its URL.
        single {
            val appConfig = get<AppConfig>()
            get<ApiServiceFactory>(named("NETWORKING"))
                    .createService(OffersApi::class.java,
                            appConfig.offersService)
        }
        single { AppConfig(get()) }
        single { FirestoreAuthRepository(get(), get()) }
        single { EmailVerifyRepository(get(), get(), get(), get()) }
        single { MyHistoryRepository(get(), get(), get(), get()) }
        single { HomeTabRepository(get(), get(), get()) }
        single { InboxRepository() }
        single {
            CollectorConfig(
                androidContext(),
                false,
                RetentionPeriod.ONE_HOUR,
            )
        }
        single { OffersRepository(get(), get(), get()) }
        single { TicketRepository(get(), get(), get(), get()) }
        // The wallet repository takes its client API key from AppConfig and a NetworkBoundCache
        // stored under "wallet_response" that reads entries as WalletResponse.
        single {
            val appConfig = get<AppConfig>()
            BoxOfficeWalletRepository(appConfig.boxOfficeClientApiKey,
                    get(),
                    NetworkBoundCache(get(),
                            get(),
                            "wallet_response",
                            WalletResponse::class.java))
        }
        // Databases at version 4 or 5 are upgraded by the two registered migrations; for any other
        // version gap without a migration, Room drops and recreates the tables, losing stored
        // data.
        single {
            Room.databaseBuilder(androidContext(),
                BallparkDb::class.java,
                "ballpark_db")
                .addMigrations(TicketDatabaseMigrations.getMigration4To5())
                .addMigrations(TicketDatabaseMigrations.getMigration5To6())
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    /**
     * Registers the holder's Context so get<Context>() resolves to it in any container this module
     * is loaded into.
     */
    fun createModule(contextHolder: ContextHolder): Module = module {
        single { contextHolder.context }
    }

    /**
     * Entry point for DI container.
     */
    fun initialize(ballparkApplication: BallparkApplication) {
        // Koin allows only one global container and startKoin fails if one is already running, so
        // stopping first lets initialize be called again.
        stopKoin()
        startKoin {
            // Reference Android context
            androidContext(ballparkApplication)

            // Load modules: every module the app defines
            modules(
                appModule,
                ConfigModule.configModule,
                contentModule,
                analyticsModule,
                getAppModule(),
                servicesModule,
                viewModelsModule,
                profileModule,
                authModule,
                ProfileModuleProvider().getModule(),
                CacheModuleProvider().provideModule(),
                DiModuleProvider().getModule(),
                FeatureModuleProvider().provideModule(),
            )
        }
    }

    /**
     * Wraps a Context so createModule can register it.
     */
    class ContextHolder(val context: Context)
}
