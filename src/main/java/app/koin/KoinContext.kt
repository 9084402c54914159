package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Define a Global Koin Context
 */
interface KoinContext {

    /**
     * Start Koin KoinApplication
     * Create the KoinApplication instance and create the Koin instance
     */
    fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    /**
     * Retrieve Koin instance from context
     */
    fun get(): Koin

    /**
     * Stop the current global Koin Application instance
     */
    fun stop()
}
