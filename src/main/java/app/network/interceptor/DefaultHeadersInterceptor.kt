/*
 * Stamps every outgoing request with a JSON Accept header and a User-Agent built from the app
 * version name.
 */
package app.network.interceptor

import app.util.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return chain.proceed(
            request
                .newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", "bp-android-${AppInfo.getVersionName()}")
                .build()
        )
    }

    companion object
}
