package app.koin

import org.koin.core.KoinApplication

/**
 * Start a Koin application and hold it in the global context
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
    KoinGlobalContext.start(appDeclaration)

/**
 * Stop the current global Koin Application instance
 */
fun stopKoin() = KoinGlobalContext.stop()
