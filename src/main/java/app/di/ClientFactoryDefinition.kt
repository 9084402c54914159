/*
 * Constructs the shared ApiServiceFactory from the Chucker logging interceptor and the remote
 * config provider, both resolved from the same Koin scope, so both must be registered for this to
 * succeed.
 */
package app.di

import app.network.ApiServiceFactory
import app.network.interceptor.ChuckerLoggingInterceptor
import remoteconfig.RemoteConfigProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ClientFactoryDefinition : (Scope, ParametersHolder) -> ApiServiceFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiServiceFactory {
        val chuckerInterceptor: ChuckerLoggingInterceptor = scope.get()
        val remoteConfig: RemoteConfigProvider = scope.get()

        // The other definitions in this package fetch the factory under the NETWORKING qualifier
        // and call createService or read gson on it.
        return ApiServiceFactory(
            chuckerInterceptor,
            remoteConfig
        )
    }
}
