package app.koin

import n00.a_2
import n00.b_2
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Koin global context
 */
object KoinGlobalContext : KoinContext {

    private var startedApplication: b_2? = null
    private var lastApplication: a_2? = null

    override fun stop() {
        synchronized(this) {
            lastApplication?.let {
                it.a()
                lastApplication = null
            }
        }
    }

    /**
     * The lock covers registering, running the declaration and calling a(), so two concurrent
     * starts cannot both register.
     */
    override fun start(appDeclaration: b_2.() -> Unit): b_2 =
        synchronized(this) {
            b_2.c.a()
                .apply {
                    registerApplication(this)
                    appDeclaration()
                    a()
                }
        }

    /**
     * lastApplication marks a started application, so a second start before stop throws here.
     */
    fun registerApplication(koinApplication: b_2) {
        if (lastApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        startedApplication = koinApplication
        lastApplication = koinApplication.b()
    }

    override fun get(): a_2 = lastApplication ?: error("KoinApplication has not been started")
}
