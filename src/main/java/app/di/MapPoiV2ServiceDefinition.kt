/*
 * Creates the VenueMapApi from the NETWORKING ApiServiceFactory using AppConfig's map POI URL.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.VenueMapApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MapPoiV2ServiceDefinition : (Scope, ParametersHolder) -> VenueMapApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VenueMapApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // The base URL is shared with VenuePoiApi in MapPoiServiceDefinition; only the interface
        // class differs between the two.
        return apiServiceFactory.createService(
            VenueMapApi::class.java,
            config.mapPOIUrl
        )
    }
}
