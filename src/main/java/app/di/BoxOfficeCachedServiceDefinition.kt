package app.di

import app.network.ApiServiceFactory
import app.api.TicketsApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import qualifiers.QualifierFactory
import container.Scope
import params.ParametersHolder

object BoxOfficeCachedServiceDefinition : (Scope, ParametersHolder) -> TicketsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketsApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = QualifierFactory.named("NETWORKING"))

        return apiServiceFactory.createService(
            TicketsApi::class.java,
            config.boxOffice,
            clientType = ApiServiceFactory.ClientType.BOX_OFFICE
        )
    }
}
