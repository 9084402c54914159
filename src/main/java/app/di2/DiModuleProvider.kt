package app.di2

import org.koin.core.module.Module

/**
 * Provides access to the shared Koin module.
 */
class DiModuleProvider {
    /**
     * Each call returns the same module instance held by SharedModules.
     */
    fun getModule(): Module = SharedModules.getModule()
}
