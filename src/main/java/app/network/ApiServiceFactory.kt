/*
 * Builds Retrofit service proxies on top of preconfigured OkHttp clients. createService starts
 * from a fresh Retrofit builder with scalar and Gson converters. It takes the OkHttp client for
 * the chosen ClientType and adds the Chucker interceptor to a copy of it. For DEFAULT and
 * BOX_OFFICE it also adds Datadog tracing when remote config enables it. Callbacks from every
 * service the factory creates run on one shared five-thread pool.
 */
package app.network

import remoteconfig.RemoteConfigProvider
import app.network.interceptor.ChuckerLoggingInterceptor
import app.util.AppInfo
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.GameList
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.GameListTypeAdapter
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionListTypeAdapter
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.datadog.android.okhttp.trace.TracingInterceptor
import org.koin.core.context.GlobalContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Deprecated("Do not use this class, instead use [ServiceBuilder.kt]")
class ApiServiceFactory(
    private val chucker: ChuckerLoggingInterceptor,
    private val remoteConfigProvider: RemoteConfigProvider
) {
    /**
     * Shared by every service this factory creates; Retrofit runs call callbacks here instead of
     * on the main thread.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * One Gson for all services: JSON keys map to field names unchanged, and PromotionList and
     * GameList are parsed by their own type adapters.
     */
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .registerTypeAdapter(PromotionList::class.java, PromotionListTypeAdapter())
        .registerTypeAdapter(GameList::class.java, GameListTypeAdapter())
        .create()

    /** A new builder on each read, so no createService call sees another's settings. */
    val retrofitBuilder: Retrofit.Builder
        get() = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))

    /**
     * Adds tracing only when remote config enables both Datadog and its traces, otherwise it
     * returns the builder unchanged. The traced URLs come from AppConfig resolved through Koin's
     * global context, so Koin must be started first.
     */
    fun addDatadogTracing(
        builder: OkHttpClient.Builder,
        remoteConfigProvider: RemoteConfigProvider
    ): OkHttpClient.Builder {
        if (remoteConfigProvider.getFlags().isDatadogEnabled() && remoteConfigProvider.getFlags().isDatadogTracesEnabled()) {
            builder.addInterceptor(DatadogInterceptor.Builder(GlobalContext.get().get<AppConfig>().dataDogTracedUrls.urls).build())
            // As a network interceptor this sees each actual network request, including redirects,
            // while the application interceptor above wraps the whole call once.
            builder.addNetworkInterceptor(TracingInterceptor.Builder(GlobalContext.get().get<AppConfig>().dataDogTracedUrls.urls).build())
            builder.eventListenerFactory(DatadogEventListener.Factory())
        }

        return builder
    }

    @JvmOverloads
    fun <T> createService(
        service: Class<T>,
        url: String,
        clientType: ClientType = ClientType.DEFAULT,
        useRxAdapter: Boolean = true,
        vararg converterFactories: Converter.Factory
    ): T {
        val builder: Retrofit.Builder = retrofitBuilder.apply {
            baseUrl(url)
            callbackExecutor(executor)
            // A copy of the type's client with Chucker added; newBuilder keeps the original's
            // settings and connection pool.
            client(clientType.value.newBuilder().addInterceptor(chucker).build())
            // Retrofit keeps only the last client set, so DEFAULT and BOX_OFFICE replace the
            // client above with a second copy that can also carry Datadog tracing. The other types
            // keep the Chucker-only client.
            if (clientType == ClientType.DEFAULT || clientType == ClientType.BOX_OFFICE)
                client(addDatadogTracing(clientType.value.newBuilder().addInterceptor(chucker), remoteConfigProvider).build())

            if (useRxAdapter) {
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }

            // Retrofit tries converter factories in the order they were added, so these come after
            // the scalars and Gson factories from retrofitBuilder.
            for (converterFactory in converterFactories) {
                addConverterFactory(converterFactory)
            }
        }

        return builder.build().create(service)
    }

    enum class ClientType {
        DEFAULT,
        BOX_OFFICE,
        IMAGE_UPLOAD,
        MESSAGE_MANAGER;

        /**
         * Built eagerly for every constant when the enum initializes, with default headers and
         * 30-second timeouts, but only DEFAULT reads it.
         */
        private val okHttpClient: OkHttpClient = with(OkHttpClient.Builder()) {
            addNetworkInterceptor(DefaultHeadersInterceptor)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)

            build()
        }

        /**
         * Built on first read and then reused. Only BOX_OFFICE reads it, so it exists only once a
         * BOX_OFFICE service is created.
         */
        private val boxOfficeOkHttpClient: OkHttpClient by lazy { with(OkHttpClient.Builder()) {
            addNetworkInterceptor(BoxOfficeHeadersInterceptor)
            connectTimeout(BOX_OFFICE_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(BOX_OFFICE_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(BOX_OFFICE_TIMEOUT, TimeUnit.SECONDS)

            build()
        } }

        /**
         * DEFAULT and BOX_OFFICE return a cached client. IMAGE_UPLOAD and MESSAGE_MANAGER build a
         * new client on every read, and that client has no header interceptor.
         */
        val value: OkHttpClient
            get() = when (this) {
                DEFAULT -> okHttpClient
                BOX_OFFICE -> boxOfficeOkHttpClient
                IMAGE_UPLOAD -> timeoutClient(IMAGE_UPLOAD_TIMEOUT)
                MESSAGE_MANAGER -> timeoutClient(MESSAGE_MANAGER_TIMEOUT)
            }

        /**
         * Sets Accept to JSON and User-Agent to bp-android- plus the app version on each request,
         * replacing any value already set under those names.
         */
        object DefaultHeadersInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain
                    .request()
                    .newBuilder()
                    .header(ACCEPT, APPLICATION_JSON)
                    .header(USER_AGENT, "bp-android-" + AppInfo.getVersionName())
                    .build()

                return chain.proceed(request)
            }
        }

        object BoxOfficeHeadersInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain
                    .request()
                    .newBuilder()
                    .header(ACCEPT, APPLICATION_JSON)
                    .header(USER_AGENT, "bp-android-" + AppInfo.getVersionName())
                    .build()

                return chain.proceed(request)
            }
        }

        /**
         * Sets only read and connect timeouts, in seconds: IMAGE_UPLOAD gets 180 and
         * MESSAGE_MANAGER 10. Every other setting stays at OkHttp's default.
         */
        private fun timeoutClient(timeout: Long): OkHttpClient {
            val builder = OkHttpClient.Builder()
            builder.readTimeout(timeout, TimeUnit.SECONDS)
            builder.connectTimeout(timeout, TimeUnit.SECONDS)
            return builder.build()
        }

        companion object {
            private const val ACCEPT = "Accept"
            private const val APPLICATION_JSON = "application/json"
            private const val USER_AGENT = "User-Agent"

            private const val DEFAULT_TIMEOUT: Long = 30L
            private const val IMAGE_UPLOAD_TIMEOUT: Long = 180L
            private const val MESSAGE_MANAGER_TIMEOUT: Long = 10L
            private const val BOX_OFFICE_TIMEOUT: Long = 60L
        }
    }

    companion object
}
