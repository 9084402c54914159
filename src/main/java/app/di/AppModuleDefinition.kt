/*
 * Registers Koin singletons for networking: two qualified URL strings, a shared thread pool, a
 * logging interceptor, two Retrofit service interfaces and a qualified Ktor HttpClient. Each
 * Retrofit definition looks up its base URL and executor by qualifier and builds an OkHttp client
 * from an interceptor list through OkHttpClientBuilder. It stores both in a ServiceConfig, then
 * builds Retrofit from that config. The Ktor client gets a similar interceptor list through
 * KtorClientBuilder. Every definition reads AppConfig and AccessTokenProvider from the container,
 * so those must be registered in some module before any of these singletons is first requested.
 */
package app.di

import app.api.FirestoreApi
import app.api.TeamPageApi
import app.garnovan.CollectorConfig
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.ChuckerLoggingInterceptor
import app.network.interceptor.UserIdInterceptor
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import network.auth.AuthInterceptor
import network.ktor.KtorClientBuilder
import network.retrofit.OkHttpClientBuilder
import network.retrofit.ServiceConfig
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.ktor.client.HttpClient
import retrofit2.Retrofit
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Implements Function1<Module, Unit> so the object itself can be passed to the module DSL as its
 * declaration block.
 */
internal object AppModuleDefinition : Function1<Module, Unit> {
    /**
     * Each run block pairs a qualifier with a factory lambda, where a null qualifier means the
     * type alone identifies the binding. A lookup must use the same named qualifier, or Koin finds
     * no definition.
     */
    override fun invoke(module: Module) {
        run {
            val qualifier: Qualifier = named("VENUE_JSON_URL")
            // Retrofit rejects a base URL whose path lacks a trailing slash. The appended suffix
            // supplies one, but serviceBaseUrl must itself end in a slash because the two strings
            // are joined directly.
            val definition: Function2<Scope, ParametersHolder, String> = { it, parameters ->
                // The venue JSON lives under the app's service base URL (AppConfig).
                it.get<AppConfig>().serviceBaseUrl + "api/config/v1/"
            }
            module.single<String>(qualifier = qualifier, definition = definition)
        }
        run {
            // Passed through unchanged, so homeServiceUrl must already end in a slash to be
            // accepted as the FirestoreApi base URL.
            val qualifier: Qualifier = named("HOME_SERVICE_URL")
            val definition: Function2<Scope, ParametersHolder, String> = { it, parameters ->
                it.get<AppConfig>().homeServiceUrl
            }
            module.single<String>(qualifier = qualifier, definition = definition)
        }
        run {
            // Because it is a single, this one pool of five threads is the callback executor for
            // both Retrofit services.
            val qualifier: Qualifier = named("NETWORK_EXECUTOR")
            val definition: Function2<Scope, ParametersHolder, Executor> = { it, parameters ->
                Executors.newFixedThreadPool(5)
            }
            module.single<Executor>(qualifier = qualifier, definition = definition)
        }
        // A single instance, so every client below reuses the same logging interceptor, built with
        // the Android context and CollectorConfig.
        run {
            val qualifier: Qualifier? = null
            val definition: Function2<Scope, ParametersHolder, ChuckerLoggingInterceptor> = { it, parameters ->
                ChuckerLoggingInterceptor(it.androidContext(), it.get<CollectorConfig>())
            }
            module.single<ChuckerLoggingInterceptor>(qualifier = qualifier, definition = definition)
        }
        run {
            val qualifier: Qualifier? = null
            // Interceptors go to OkHttpClientBuilder in the listed order, and both Datadog
            // interceptors are configured from dataDogTracedUrls. Retrofit consults converter
            // factories in order, so ScalarsConverterFactory handles String and primitive bodies
            // and Gson handles the rest.
            val definition: Function2<Scope, ParametersHolder, TeamPageApi> = { it, parameters ->
                val teamPageApiBuilder = ServiceConfig()
                teamPageApiBuilder.setBaseUrl(it.get<String>(named("VENUE_JSON_URL")))
                teamPageApiBuilder.setCallbackExecutor(it.get<Executor>(named("NETWORK_EXECUTOR")))
                val teamPageApiInterceptorBuilder = OkHttpClientBuilder()
                val appConfig = it.get<AppConfig>()
                teamPageApiInterceptorBuilder.setInterceptors(listOf<Interceptor>(AuthInterceptor(it.get<AccessTokenProvider>()), DefaultHeadersInterceptor(), DatadogInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), TracingInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), it.get<ChuckerLoggingInterceptor>()))
                teamPageApiInterceptorBuilder.setEventListenerFactories(listOf(DatadogEventListener.Factory()))
                teamPageApiBuilder.setClient(teamPageApiInterceptorBuilder.build())
                val retrofitBuilder = Retrofit.Builder().baseUrl(teamPageApiBuilder.getBaseUrl()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(teamPageApiBuilder.getClient())
                // A callback executor is only applied when one was configured
                val executor = teamPageApiBuilder.getCallbackExecutor()
                if (executor != null) {
                    // On Android, Retrofit otherwise posts enqueue callbacks to the main thread;
                    // here they run on the NETWORK_EXECUTOR pool.
                    retrofitBuilder.callbackExecutor(executor)
                }
                retrofitBuilder.build().create(TeamPageApi::class.java)
            }
            // Like every single here, it is built lazily on first injection, since the module is
            // declared with createdAtStart = false.
            module.single<TeamPageApi>(qualifier = qualifier, definition = definition)
        }
        run {
            val qualifier: Qualifier? = null
            // Same assembly as TeamPageApi, except the base URL comes from HOME_SERVICE_URL and a
            // UserIdInterceptor fed by AuthenticatedUserProvider follows the default headers.
            val definition: Function2<Scope, ParametersHolder, FirestoreApi> = { it, parameters ->
                val firestoreApiBuilder = ServiceConfig()
                firestoreApiBuilder.setBaseUrl(it.get<String>(named("HOME_SERVICE_URL")))
                firestoreApiBuilder.setCallbackExecutor(it.get<Executor>(named("NETWORK_EXECUTOR")))
                val firestoreApiInterceptorBuilder = OkHttpClientBuilder()
                val appConfig = it.get<AppConfig>()
                firestoreApiInterceptorBuilder.setInterceptors(listOf<Interceptor>(AuthInterceptor(it.get<AccessTokenProvider>()), DefaultHeadersInterceptor(), UserIdInterceptor(it.get<AuthenticatedUserProvider>()), DatadogInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), TracingInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), it.get<ChuckerLoggingInterceptor>()))
                firestoreApiInterceptorBuilder.setEventListenerFactories(listOf(DatadogEventListener.Factory()))
                firestoreApiBuilder.setClient(firestoreApiInterceptorBuilder.build())
                val retrofitBuilder = Retrofit.Builder().baseUrl(firestoreApiBuilder.getBaseUrl()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(firestoreApiBuilder.getClient())
                // A callback executor is only applied when one was configured
                val executor = firestoreApiBuilder.getCallbackExecutor()
                if (executor != null) {
                    // Callbacks share the five-thread pool that TeamPageApi uses, so slow callback
                    // work in one service can delay the other.
                    retrofitBuilder.callbackExecutor(executor)
                }
                retrofitBuilder.build().create(FirestoreApi::class.java)
            }
            module.single<FirestoreApi>(qualifier = qualifier, definition = definition)
        }
        run {
            val qualifier: Qualifier = named("BOX_OFFICE_KTOR_CLIENT")
            // There is no Retrofit layer here: KtorClientBuilder takes the OkHttp interceptors
            // directly. It adds AccessTokenInterceptor and a HeaderInterceptor carrying
            // boxOfficeClientApiKey.
            val definition: Function2<Scope, ParametersHolder, HttpClient> = { it, parameters ->
                val builder = KtorClientBuilder()
                val appConfig = it.get<AppConfig>()
                builder.setInterceptors(listOf<Interceptor>(AuthInterceptor(it.get<AccessTokenProvider>()), DefaultHeadersInterceptor(), AccessTokenInterceptor(it.get<AccessTokenProvider>()), HeaderInterceptor("mlb-boxoffice-client", it.get<AppConfig>().boxOfficeClientApiKey), DatadogInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), TracingInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(), it.get<ChuckerLoggingInterceptor>()))
                builder.setEventListenerFactories(listOf(DatadogEventListener.Factory()))
                builder.build()
            }
            // Callers must request HttpClient with the BOX_OFFICE_KTOR_CLIENT qualifier, because
            // an unqualified lookup does not match this binding.
            module.single<HttpClient>(qualifier = qualifier, definition = definition)
        }
    }
}
