/*
 * Holds one process-wide Koin instance. start creates a KoinApplication under the object's lock,
 * registers it, runs the caller's declaration and creates eager instances. get returns the
 * registered Koin or throws if none is registered. stop closes that Koin and clears it, after
 * which start can succeed again.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Koin global context
 */
object KoinGlobalContext : KoinContext {

    private var startedApplication: KoinApplication? = null
    private var lastApplication: Koin? = null

    override fun stop() {
        synchronized(this) {
            lastApplication?.let {
                it.close()
                lastApplication = null
            }
        }
    }

    /**
     * The lock covers registering, running the declaration and creating the eager instances, so two concurrent
     * starts cannot both register.
     */
    override fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
        synchronized(this) {
            KoinApplication.init()
                .apply {
                    // Registration happens before the declaration runs, so get already returns
                    // this Koin inside the declaration, and a concurrent start fails early.
                    registerApplication(this)
                    appDeclaration()
                    createEagerInstances()
                }
        }

    fun registerApplication(koinApplication: KoinApplication) {
        // Only lastApplication decides whether Koin is started, so a second start before stop
        // throws here, before the new declaration runs.
        if (lastApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        startedApplication = koinApplication
        lastApplication = koinApplication.koin
    }

    override fun get(): Koin = lastApplication ?: error("KoinApplication has not been started")
}
