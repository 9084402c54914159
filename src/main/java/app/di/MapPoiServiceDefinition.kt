/*
 * Creates the VenuePoiApi on AppConfig's map POI URL through the NETWORKING ApiServiceFactory.
 */
package app.di

import app.api.VenuePoiApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import app.network.ApiServiceFactory
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MapPoiServiceDefinition : (Scope, ParametersHolder) -> VenuePoiApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VenuePoiApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // MapPoiV2ServiceDefinition builds VenueMapApi on this same mapPOIUrl, so changing the URL
        // moves both interfaces.
        return apiServiceFactory.createService(
            VenuePoiApi::class.java,
            config.mapPOIUrl
        )
    }
}
