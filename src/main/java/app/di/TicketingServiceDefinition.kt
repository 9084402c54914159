package app.di

import app.network.ApiServiceFactory
import app.api.TicketPromotionApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import qualifiers.QualifierFactory
import container.Scope
import params.ParametersHolder

object TicketingServiceDefinition : (Scope, ParametersHolder) -> TicketPromotionApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketPromotionApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = QualifierFactory.named("NETWORKING"))

        // TicketPromotionApi points at ticketingClientServiceUrl, not boxOffice, and uses the
        // default client type since none is passed.
        return apiServiceFactory.createService(
            TicketPromotionApi::class.java,
            config.ticketingClientServiceUrl
        )
    }
}
