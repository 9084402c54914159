/*
 * Turns token exchange, logout and refresh into form-style parameter maps built from
 * SportsXRServiceSettings and passes them to SportsXRRepository. POST bodies and the logout query
 * string are both produced with buildUrlPath. Optional settings add their parameter only when
 * non-null.
 */
package com.dranotix.presencesdk.login

import com.dranotix.presencesdk.login.TMLoginApi.BackendName
import com.dranotix.presencesdk.util.buildUrlPath
import java.net.URLEncoder
import androidx.core.util.Consumer

class SportsXRRequestResolver(
    private val repository: SportsXRRepository,
    private val settings: SportsXRServiceSettings,
) {
    private fun postTokenRequest(url: String, bodyMap: Map<String, String>, consumer: Consumer<Boolean>) {
        repository.exchangeToken(url, buildUrlPath(bodyMap), consumer)
    }

    fun exchangeTokenRequest(code: String, codeVerifier: String, consumer: Consumer<Boolean>) {
        // LinkedHashMap keeps insertion order, so the parameters reach buildUrlPath in the order
        // they are added.
        val data = LinkedHashMap<String, String>()

        data["grant_type"] = "authorization_code"
        data["code"] = code

        val redirectUri = settings.redirectScheme
        if (redirectUri != null) {
            // The redirect URI is encoded here with UTF-8 before it enters the map.
            val encodedURL = URLEncoder.encode(redirectUri, "utf-8")
            data["redirect_uri"] = encodedURL
        }

        // When consumerKey is null, no client_id parameter is sent.
        settings.consumerKey?.let {
            data["client_id"] = it
        }

        // PKCE support
        data["code_verifier"] = codeVerifier

        postTokenRequest("${settings.host}/connect/token", data, consumer)
    }

    fun logoutRequest(idToken: String, consumer: Consumer<Boolean>) {
        val data = linkedMapOf(
            "id_token_hint" to idToken
        )
        settings.redirectScheme?.let {
            data["post_logout_redirect_uri"] = URLEncoder.encode(it, "utf-8")
        }
        val path = buildUrlPath(data)
        // Logout puts its parameters in the query string because the repository sends it as a GET
        // with an empty body.
        val url = "${settings.host}/connect/endsession?${path}"
        repository.logout(url, consumer)
    }

    /**
     * Takes no consumer; the outcome is reported by the repository through TmxLoginNotifier.
     */
    fun refreshToken(refreshToken: String) {
        val data = LinkedHashMap<String, String>()

        data["grant_type"] = "refresh_token"
        data["refresh_token"] = refreshToken

        settings.consumerKey?.let {
            data["client_id"] = it
        }
        val path = buildUrlPath(data)
        val url = "${settings.host}/connect/token"
        repository.refreshToken(url, path)
    }

    fun requestUserInfo(userInfoManager: UserInfoManager, consumer: Consumer<Boolean>) {
        userInfoManager.requestUserInfo(BackendName.HOST, consumer)
    }
}
