/*
 * Exposes the top-level Koin module from this package through an instance method.
 */
package di

import org.koin.core.module.Module

class ProfileModuleProvider {
    fun getModule(): Module = module
}
