package com.dranotix.presencesdk.network.retrofit

import android.content.Context
import com.dranotix.presencesdk.common.buildUserAgent
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import com.dranotix.presencesdk.util.LocaleHelper
import nw.d0_2
import nw.w_2

internal class EnvironmentInterceptor(val context: Context) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        val originalRequest = chain.c()
        // The Accept value asks for a versioned media type. The SDK header value is "Android v"
        // followed by the version string.
        val builder = originalRequest.i()
                .k("Content-Type", "application/json")
                .k("Accept", "application/vnd.amgr.v1.2+json")
                .k("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                .k("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString())

        // The API key is read from ConfigManager on every request, so config changes apply without
        // rebuilding the client.
        builder.k("X-API-Key", ConfigManager.getInstance(context).consumerApiKey)
                .k("User-Agent", buildUserAgent(context))

        // A device id is supplied only when the original request has no x-tmx-device-id, so an id
        // set by the caller is kept.
        if (originalRequest.d("x-tmx-device-id") == null) {
            builder.k("x-tmx-device-id", DeviceIdUtils.getUniqueUserId(context))
        }

        val request = builder.b()
        return chain.a(request)
    }
}
