/*
 * Hands out the cache Koin module held by CacheModules.
 */
package app.cache

import org.koin.core.module.Module

class CacheModuleProvider {

    fun provideModule(): Module = CacheModules.getModule()
}
