package app.feature

import app.feature.source.AuthState
import app.feature.source.FeatureSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module

class FeatureModuleProvider {

    fun provideModule(): Module = FeatureModules.getModule()

    /**
     * Each call makes a new flow seeded with FeatureSource.DEFAULT.
     */
    fun provideState(): MutableStateFlow<AuthState> = MutableStateFlow(
        FeatureSource.DEFAULT
    )
}
