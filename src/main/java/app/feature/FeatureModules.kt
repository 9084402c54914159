/*
 * Builds the feature Koin module, which holds one shared auth-state flow and one FeatureRepository
 * singleton.
 */
package app.feature

import local.FeatureRegistry
import app.feature.repository.FeatureRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object FeatureModules {
    /**
     * provideModule on this provider returns featureModule again, so only provideState is used
     * here.
     */
    private val provider = FeatureModuleProvider()

    private val featureModule = module {
        single {
            provider.provideState()
        }
        // bind lets consumers request FeatureRegistry and receive this same FeatureRepository
        // instance.
        single { FeatureRepository(get()) } bind FeatureRegistry::class
    }

    fun getModule(): Module = featureModule
}
