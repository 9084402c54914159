/*
 * Builds the authenticated Volley request for in-app transfer calls, wrapping plain Kotlin success
 * and error lambdas as Volley listeners. It defaults to GET with an empty body. Every request
 * carries the API key, SDK version, device id, member id and user agent in its headers, plus the
 * Archtics token when one is stored.
 */
package com.dranotix.presencesdk.transfer.inapp.common

import android.content.Context
import android.text.TextUtils
import com.android.volley.Response
import com.dranotix.presencesdk.common.appendUserAgent
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.network.TmxNetworkRequest
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import java.util.LinkedHashMap

internal class TransferInAppNetworkRequest(
    private val context: Context,
    url: String,
    successCallback: (response: String) -> Unit,
    errorCallback: (error: Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Method.GET
) : TmxNetworkRequest(
    context, httpMethod, url, requestBody, true, true,
    Response.Listener { successCallback(it) },
    Response.ErrorListener { errorCallback(it) }
) {

    override fun getHeaders(): Map<String, String> {
        // LinkedHashMap keeps the headers in the order they are added.
        val headers = LinkedHashMap<String, String>()

        val archticsAccessToken = TokenManager.getInstance(context)
            .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        // TextUtils.isEmpty is true for both null and empty strings, so in either case the token
        // header is left out.
        if (!TextUtils.isEmpty((archticsAccessToken))) {
            headers.put("Access-Token-Archtics", archticsAccessToken)
        }

        headers.run {
            // A versioned vendor media type selects the response format, and the q-values rank US
            // English above Canadian French.
            put("Accept", "application/vnd.amgr.v1.2+json")
            put("Accept-Language", "en-US;q=1.0, fr-CA;q=0.9")
        }

        headers.put("X-API-Key", ConfigManager.getInstance(context).consumerApiKey)
        headers.put(
            "X-Tmx-Client-SDK",
            "Android v" + CommonUtils.getPsdkVersionString()
        )
        headers.put(
            "X-Tmx-Device-Id",
            DeviceIdUtils.getUniqueUserId(context)
        )

        headers.put("Member-Id", UserInfoManager.getInstance(context).memberId)

        headers.appendUserAgent(context)
        return headers
    }
}
