/*
 * Builds the TicketsApi used for box office calls: it takes AppConfig from the Koin scope and the
 * ApiServiceFactory registered under the NETWORKING qualifier, then creates the service on
 * config.boxOffice.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.TicketsApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BoxOfficeCachedServiceDefinition : (Scope, ParametersHolder) -> TicketsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketsApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // BOX_OFFICE is passed by name as the client type; BoxOfficeServiceDefinition uses the
        // same base URL but leaves this argument at its default.
        return apiServiceFactory.createService(
            TicketsApi::class.java,
            config.boxOffice,
            clientType = ApiServiceFactory.ClientType.BOX_OFFICE
        )
    }
}
