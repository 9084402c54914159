/*
 * Supplies the feature Koin module and seeds auth state with FeatureSource.
 */
package app.feature

import model.AuthState
import model.FeatureSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module

class FeatureModuleProvider {

    fun provideModule(): Module = FeatureModules.getModule()

    /**
     * Each call builds a new flow; FeatureModules registers it as a singleton, so one flow is
     * shared.
     */
    fun provideState(): MutableStateFlow<AuthState> = MutableStateFlow(
        FeatureSource
    )
}
