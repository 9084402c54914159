/*
 * Fills a Koin module by including a fixed list of other modules, so loading this one brings in
 * all of them at once.
 */
package app.di

import app.cache.CacheModuleProvider
import app.di2.DiModuleProvider
import app.feature.ModuleProvider
import di.ProfileModuleProvider
import org.koin.core.module.Module

class ModuleDefinitionsRegistrar(private val contextHolder: AppModule.ContextHolder) {

    operator fun invoke(module: Module) {
        // Most entries are shared module values or providers created on each call; the
        // EditProfileForm entry is the only one built from the held context.
        module.includes(
            CoroutinesScopes.appScope(),
            appModule,
            contentModule,
            profileModule,
            servicesModule,
            createAppModule(EditProfileForm(contextHolder.context)),
            viewModelsModule,
            CacheModuleProvider().provideModule(),
            DiModuleProvider().module,
            ModuleProvider().module,
            ProfileModuleProvider().module,
            AppModules.module
        )
    }
}
