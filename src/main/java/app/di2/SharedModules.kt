package app.di2

import auth.token.TokenRequester
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SessionProvider

/** Koin module that provides a [SessionProvider] singleton, also bound as [TokenRequester]. */
object SharedModules {

    private val MODULE = module {
        // One instance serves both SessionProvider and TokenRequester lookups; its argument comes
        // from the graph.
        single<SessionProvider> { SessionProvider(get()) } bind TokenRequester::class
    }

    fun getModule(): Module = MODULE

}
