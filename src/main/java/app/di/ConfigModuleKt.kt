/*
 * Koin module that builds one remote config provider from the application context and exposes it
 * as config.RemoteConfigProvider. The AccountSession and TeslaSettings singletons are then read
 * from that same provider instance.
 */
package app.di

import app.config.remote.AccountSession
import config.RemoteConfigProvider
import config.TeslaSettings
import app.config.remote.dsl.remoteConfigProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

object ConfigModule {
    val configModule = module {
        single {
            remoteConfigProvider {
                setContext(androidApplication().applicationContext)
            }
        } bind RemoteConfigProvider::class

        // The settings as the start and the screens read them (remoteconfig.RemoteConfigProvider).
        single { remoteconfig.RemoteConfigProvider(get()) }

        // Created on the first request; every later consumer gets the session returned by that
        // first accountSession() call.
        single<AccountSession> {
            get<RemoteConfigProvider>().accountSession()
        }

        single<TeslaSettings> {
            get<RemoteConfigProvider>().teslaSettings
        }
    }
}
