/*
 * Registers one EventTracker, built on first request. Its app id is the package name, and it gets
 * providers for the user id and the advertising id.
 */
package app.di

import analytics.buildAnalytics
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import tracking.EventTracker

/** The app's EventTracker: the analytics that buildAnalytics sets up (Adobe, with the app's global data). */
val analyticsModule = module {
    single<EventTracker> {
        val application = androidApplication()
        buildAnalytics {
            setApplication(application)
            setAppId(application.packageName)
            setAppVersion(
                runCatching { application.packageManager.getPackageInfo(application.packageName, 0).versionName }
                    .getOrNull().orEmpty()
            )
            setUidProvider {
                // A missing token or a missing uid yields an empty id.
                get<AccessTokenProvider>().getAccessToken().map { it.uid.orEmpty() }.getOrDefault("")
            }
            setAdIdProvider {
                // The advertising id lookup blocks, and Play services refuses to run it on the
                // main thread, so it runs on IO; any failure gives an empty id.
                withContext(Dispatchers.IO) {
                    runCatching { AdvertisingIdClient.getAdvertisingIdInfo(application).id }.getOrNull().orEmpty()
                }
            }
            setCoroutineScope(BallparkApplication.applicationScope)
        }
    }
}
