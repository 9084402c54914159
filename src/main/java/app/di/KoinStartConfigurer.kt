/*
 * Applies the app's Koin startup settings: logging at error level only, the application as Android
 * context, and the root module.
 */
package app.di

import com.brivovex.mobile.android.ballpark.BallparkApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

class KoinStartConfigurer(private val ballparkApplication: BallparkApplication) {

    operator fun invoke(startKoin: KoinApplication) {
        startKoin.androidLogger(Level.ERROR)
        startKoin.androidContext(ballparkApplication)
        // createModule gets the same application wrapped in a ContextHolder, the form in which
        // module code reaches a Context.
        startKoin.modules(AppModule.createModule(AppModule.ContextHolder(ballparkApplication)))
    }
}
