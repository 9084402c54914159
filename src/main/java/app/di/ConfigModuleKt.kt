package app.di

import app.config.remote.AccountSession
import app.config.remote.RemoteConfigProvider
import app.config.remote.TeslaSettings
import app.config.remote.dsl.remoteConfigProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

object ConfigModule {
    val configModule = module {
        single<RemoteConfigProvider> {
            remoteConfigProvider {
                // Using the application context means this singleton never keeps an activity
                // alive.
                setContext(androidApplication().applicationContext)
            }
        }

        // Each value is read once, on first injection, and then shared.
        single<AccountSession> {
            get<RemoteConfigProvider>().accountSession()
        }

        single<TeslaSettings> {
            get<RemoteConfigProvider>().teslaSettings()
        }
    }
}
