/*
 * Supplies Koin with a MashupService that the NETWORKING ApiServiceFactory builds on AppConfig's
 * mashup service URL.
 */
package app.di

import app.network.ApiServiceFactory
import com.brivovex.mobile.android.ballpark.mashup.MashupService
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MashupServiceDefinition : (Scope, ParametersHolder) -> MashupService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MashupService {
        val appConfig: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // Only the class and base URL are given, so the client type and converter arguments keep
        // the factory's defaults.
        return apiServiceFactory.createService(
            MashupService::class.java,
            appConfig.mashupServiceUrl
        )
    }
}
