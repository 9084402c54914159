/*
 * Supplies Koin with a TicketForwardApi that the NETWORKING ApiServiceFactory creates against the
 * box office base URL from AppConfig.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.TicketForwardApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BoxOfficeServiceDefinition : (Scope, ParametersHolder) -> TicketForwardApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketForwardApi {
        val config: AppConfig = scope.get()
        // The qualifier must match the name the factory is registered under, or Koin finds no
        // definition to return.
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // With no client type given, the factory's default applies, unlike the cached TicketsApi
        // definition on this URL.
        return apiServiceFactory.createService(
            TicketForwardApi::class.java,
            config.boxOffice
        )
    }
}
