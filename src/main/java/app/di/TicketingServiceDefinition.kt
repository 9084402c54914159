/*
 * Creates the TicketPromotionApi on AppConfig's ticketing client service URL through the
 * ApiServiceFactory registered under NETWORKING.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.TicketPromotionApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TicketingServiceDefinition : (Scope, ParametersHolder) -> TicketPromotionApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketPromotionApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // With only the class and base URL passed, the factory's default client type and
        // converters apply to this service.
        return apiServiceFactory.createService(
            TicketPromotionApi::class.java,
            config.ticketingClientServiceUrl
        )
    }
}
