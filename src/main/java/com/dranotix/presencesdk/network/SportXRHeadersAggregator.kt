/*
 * Adds the host backend's access token from TokenManager to a caller's header map under
 * "access-token-sportxr". The map is changed in place and nothing is returned.
 */
package com.dranotix.presencesdk.network

import android.content.Context
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

class SportXRHeadersAggregator(private val context: Context) {

    fun addHeaders(
        headers: MutableMap<String, String>
    ) {
        val config = ConfigManager.getInstance(context)
        val serviceSettings = config.getSportsXRServiceSettings()

        // The SportXR header is only added when a SportXR consumer key is configured.
        val consumerKey = serviceSettings.consumerKey
        // A null, empty or whitespace-only key returns before any token is read, leaving the map
        // untouched.
        if (consumerKey == null || consumerKey.isBlank()) {
            return
        }

        val tokenManager = TokenManager.getInstance(context)
        val hostToken: String = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val headerKey = "access-token-sportxr"
        // put replaces any value already stored under this key.
        headers.put(headerKey, hostToken)
    }
}
