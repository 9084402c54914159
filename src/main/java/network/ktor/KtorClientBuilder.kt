package network.ktor

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import network.retrofit.OkHttpClientBuilder
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * A ktor HttpClient on the OkHttp engine, with the given OkHttp interceptors and event listener factories; as the
 * auth module's client, it reads JSON bodies (unknown fields tolerated) and throws on a non-2xx answer.
 */
class KtorClientBuilder {
    private val okHttp = OkHttpClientBuilder()

    fun setInterceptors(interceptors: List<Interceptor>) = okHttp.setInterceptors(interceptors)

    fun setEventListenerFactories(factories: List<EventListener.Factory>) = okHttp.setEventListenerFactories(factories)

    fun build(): HttpClient {
        val client = okHttp.build()
        return HttpClient(OkHttp) {
            engine { preconfigured = client }
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            expectSuccess = true
        }
    }
}
