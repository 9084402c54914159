/*
 * Builds the EventPhotoApi on AppConfig's social URL with the IMAGE_UPLOAD client type and
 * explicitly chosen converters.
 */
package app.di

import app.network.ApiServiceFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.api.EventPhotoApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import retrofit2.converter.scalars.ScalarsConverterFactory
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SocialUploadServiceDefinition : (Scope, ParametersHolder) -> EventPhotoApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventPhotoApi {
        val appConfig: AppConfig = scope.get()
        val apiServiceFactory: ApiServiceFactory = scope.get(qualifier = named("NETWORKING"))

        // Argument order is class, base URL, client type, a boolean flag, then converters; scalars
        // is listed before Gson, the same arrangement as MessageServiceDefinition. If Retrofit
        // receives them in this order, it tries scalars first for String and primitive bodies,
        // then Gson.
        return apiServiceFactory.createService(
            EventPhotoApi::class.java,
            appConfig.socialUrl,
            ApiServiceFactory.ClientType.IMAGE_UPLOAD,
            true,
            ScalarsConverterFactory.create(),
            GsonConverterFactory.create()
        )
    }
}
