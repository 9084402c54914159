package network.retrofit

import okhttp3.OkHttpClient
import java.util.concurrent.Executor

/** What a Retrofit service is built from: its base URL, its OkHttp client and, optionally, the executor its callbacks run on. */
class ServiceConfig {
    private var baseUrl: String = ""
    private var client: OkHttpClient? = null
    private var callbackExecutor: Executor? = null

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun getBaseUrl(): String = baseUrl

    fun setClient(client: OkHttpClient) {
        this.client = client
    }

    /** The client set, or a plain OkHttp client when none was. */
    fun getClient(): OkHttpClient = client ?: OkHttpClient()

    fun setCallbackExecutor(callbackExecutor: Executor) {
        this.callbackExecutor = callbackExecutor
    }

    fun getCallbackExecutor(): Executor? = callbackExecutor
}
