/*
 * Attaches the current user's uid as the mlb-uid header to each request passing through this
 * OkHttp interceptor. The uid comes from the AccessTokenProvider given at construction and is
 * fetched inside runBlocking, so the network thread waits for it. Any exception from the lookup is
 * caught, and the request goes on without the header.
 */
package app.network.interceptor

import auth.AccessTokenProvider
import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking

class AccessTokenInterceptor : Interceptor {
    private val accessTokenProvider: AccessTokenProvider

    constructor(getAccessToken: AccessTokenProvider) {
        this.accessTokenProvider = getAccessToken
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        // The token is resolved synchronously; the header is only skipped when the lookup fails
        val getAccessTokenResult = runBlocking { runCatching { accessTokenProvider.getAccessToken().getOrNull()?.uid } }
        if (getAccessTokenResult.isSuccess) {
            newRequestBuilder.addHeader("mlb-uid", getAccessTokenResult.getOrNull().toString())
        }
        return chain.proceed(newRequestBuilder.build())
    }

    companion object
}
