/*
 * Supplies the EmailVerificationApi built by the NETWORKING ApiServiceFactory on AppConfig's
 * profile URL.
 */
package app.di

import app.network.ApiServiceFactory
import app.api.EmailVerificationApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ProfileServiceDefinition : (Scope, ParametersHolder) -> EmailVerificationApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmailVerificationApi {
        val config: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // MessageServiceDefinition uses this same profileUrl for EmailVerificationReadApi but adds
        // a client type and its own converters; this one keeps the factory's defaults.
        return apiServiceFactory.createService(
            EmailVerificationApi::class.java,
            config.profileUrl
        )
    }
}
