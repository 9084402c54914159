/*
 * Adds one fixed header, given at construction, to every request.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val key: String, private val value: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        // addHeader keeps any existing header of the same name, so a repeated key sends both
        // values.
        newRequestBuilder.addHeader(key, value)
        return chain.proceed(newRequestBuilder.build())
    }

    companion object
}
