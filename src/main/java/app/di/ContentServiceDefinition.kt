/*
 * Produces the ContentService by asking the NETWORKING ApiServiceFactory for that interface on
 * AppConfig's content service URL.
 */
package app.di

import app.network.ApiServiceFactory
import com.brivovex.mobile.android.ballpark.retrofitservices.services.ContentService
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContentServiceDefinition : (Scope, ParametersHolder) -> ContentService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentService {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // Only the class and base URL are passed, so the factory's default client type and
        // converter arguments apply; a wrong contentServiceUrl surfaces only when the service is
        // first used or created.
        return apiServiceFactory.createService(
            ContentService::class.java,
            config.contentServiceUrl
        )
    }
}
