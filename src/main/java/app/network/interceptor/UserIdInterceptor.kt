/*
 * Adds the authenticated user's ID token as the user-id-token header on each request. The provider
 * is invoked inside runBlocking on the calling network thread. If it throws, the failure is caught
 * and the request proceeds without the header.
 */
package app.network.interceptor

import auth.AuthenticatedUserProvider
import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking

class UserIdInterceptor : Interceptor {
    private val authenticatedUserProvider: AuthenticatedUserProvider

    constructor(getAuthenticatedUser: AuthenticatedUserProvider) {
        this.authenticatedUserProvider = getAuthenticatedUser
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        val getAccessTokenResult = runBlocking { runCatching { authenticatedUserProvider()?.credentials?.idToken } }
        if (getAccessTokenResult.isSuccess) {
            newRequestBuilder.addHeader("user-id-token", getAccessTokenResult.getOrNull().toString())
        }
        return chain.proceed(newRequestBuilder.build())
    }

    companion object
}
