package app.koin

import n00.a_2
import n00.b_2

/**
 * Define a Global Koin Context
 */
interface KoinContext {

    /**
     * Start Koin KoinApplication
     * Create the KoinApplication instance and create the Koin instance
     */
    fun start(appDeclaration: b_2.() -> Unit): b_2

    /**
     * Retrieve Koin instance from context
     */
    fun get(): a_2

    /**
     * Stop the current global Koin Application instance
     */
    fun stop()
}
