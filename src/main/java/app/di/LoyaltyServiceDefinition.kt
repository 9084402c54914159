/*
 * Creates the ProgramsConfigApi on AppConfig's loyalty URL through the ApiServiceFactory
 * registered under NETWORKING.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.ProgramsConfigApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LoyaltyServiceDefinition : (Scope, ParametersHolder) -> ProgramsConfigApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgramsConfigApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // Two arguments only: the factory's default client type and converters apply, matching
        // most other service definitions in this package.
        return apiServiceFactory.createService(
            ProgramsConfigApi::class.java,
            config.loyaltyUrl
        )
    }
}
