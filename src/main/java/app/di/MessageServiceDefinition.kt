/*
 * Builds the EmailVerificationReadApi on AppConfig's profile URL, using the MESSAGE_MANAGER client
 * type and explicit converters instead of the factory's defaults.
 */
package app.di

import app.network.ApiServiceFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.api.EmailVerificationReadApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import retrofit2.converter.scalars.ScalarsConverterFactory
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MessageServiceDefinition : (Scope, ParametersHolder) -> EmailVerificationReadApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmailVerificationReadApi {
        val appConfig: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // Arguments go by position: class, base URL, client type, a boolean flag, then converters
        // with scalars listed before Gson. Retrofit asks converters in the order they are added,
        // so if the factory adds them in this order, String and primitive bodies go to scalars and
        // other bodies to Gson. ProfileServiceDefinition uses the same profileUrl with default
        // settings.
        return apiServiceFactory.createService(
            EmailVerificationReadApi::class.java,
            appConfig.profileUrl,
            ApiServiceFactory.ClientType.MESSAGE_MANAGER,
            true,
            ScalarsConverterFactory.create(),
            GsonConverterFactory.create()
        )
    }
}
