/*
 * Defines a Koin module that registers one CacheRepository singleton built from two injected
 * dependencies.
 */
package app.cache

import app.cache.repository.CacheRepository
import org.koin.core.module.Module
import org.koin.dsl.module

object CacheModules {
    private val cacheModule = module {
        single { CacheRepository(get(), get()) }
    }

    fun getModule(): Module = cacheModule
}
