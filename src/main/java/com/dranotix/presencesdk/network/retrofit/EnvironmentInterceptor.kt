/*
 * Adds the SDK's standard headers to every request that passes through OkHttp: JSON content and
 * accept types, language, SDK version, API key, user agent and a device id.
 */
package com.dranotix.presencesdk.network.retrofit

import android.content.Context
import com.dranotix.presencesdk.common.buildUserAgent
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import com.dranotix.presencesdk.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

internal class EnvironmentInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any existing value of the same name, so these fixed values override
        // what the caller set.
        val builder = originalRequest.newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/vnd.amgr.v1.2+json")
                .header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                .header("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString())

        builder.header("X-API-Key", ConfigManager.getInstance(context).consumerApiKey)
                .header("User-Agent", context.buildUserAgent())

        // A device id already present on the request is kept; only requests without one get the
        // generated id.
        if (originalRequest.header("x-tmx-device-id") == null) {
            builder.header("x-tmx-device-id", DeviceIdUtils.getUniqueUserId(context))
        }

        val request = builder.build()
        return chain.proceed(request)
    }
}
