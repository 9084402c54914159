package com.dranotix.presencesdk.login

import com.dranotix.presencesdk.util.buildUrlPath as buildUrlPathOf
import com.dranotix.presencesdk.util.generateCodeChallenge
import com.dranotix.presencesdk.util.generateCodeVerifier
import com.dranotix.presencesdk.util.generateRandomString
import java.net.URLEncoder

/**
 * Constructs SportsXR authorization request url and state/codeVerifier values needed for
 * callback status validation by client and authorization flow
 */
class SportsXRUrlCreator {

    data class Data(val url: String, val state: String, val codeVerifier: String)

    /**
     * Invoked by client to get <url, state> for SportsXR
     *
     * @param settings The SportsXR service settings
     * @return data that contains url, state, codeVerifier
     */
    fun buildUrl(settings: SportsXRServiceSettings): Data {
        /**
         * The verifier stays out of the URL and is returned to the caller. Only its derived
         * challenge is sent, so the later code exchange can prove it started this request.
         */
        val codeVerifier = generateCodeVerifier()
        val pathData = buildAuthParams(settings, codeVerifier)
        val urlPath = buildUrlPath(pathData)
        /**
         * The return URL is percent-encoded by hand ("%2F", "%3F"), and urlPath is already
         * encoded, so the whole authorize query sits inside the single ReturnUrl parameter.
         */
        val url = "${settings.host}/Account/Login?ReturnUrl=%2F${extractTenantId(settings.tenantId)}%2Fconnect%2Fauthorize%2Fcallback%3F$urlPath"
        /**
         * buildAuthParams always sets "state", so the empty fallback is never reached here.
         */
        return Data(url, pathData["state"] ?: "", codeVerifier)
    }

    /**
     * Builds the authorization request params for the SportsXR login page
     */
    internal fun buildAuthParams(
        settings: SportsXRServiceSettings,
        codeVerifier: String
    ): Map<String, String> {
        val urlParams = mutableMapOf<String, String>()
        // State and nonce are drawn separately, 16 random characters each.
        urlParams["state"] = generateRandomString(16)
        // Optional settings that are null are left out of the map, not sent as empty values.
        settings.redirectScheme?.let { urlParams["redirect_uri"] = it }
        urlParams["code_challenge"] = generateCodeChallenge(codeVerifier)
        urlParams["response_type"] = "code"
        settings.scope?.let { urlParams["scope"] = it }
        settings.consumerKey?.let { urlParams["client_id"] = it }
        // Declares that the challenge is a SHA-256 hash of the verifier, per PKCE.
        urlParams["code_challenge_method"] = "S256"
        urlParams["nonce"] = generateRandomString(16)
        settings.tenantId?.let { urlParams["acr_values"] = it }
        return urlParams
    }

    /**
     * Transforms SportsXR tenant id to only contain the last portion for use in the login redirect url
     *
     * @param sportXRTenantId The full value of the SportsXR tenant/acr_values param
     * @return the portion of sportXRTenantId that follows "tenant:" -- ex: tenant:abc becomes abc
     */
    internal fun extractTenantId(sportXRTenantId: String?): String {
        if (sportXRTenantId == null) {
            return ""
        }
        // Keeps the text after the last "tenant:". "tenant:abc" gives "abc", and a value without
        // the marker is returned whole.
        return sportXRTenantId.split("tenant:").last()
    }

    /**
     * Generates the name and value pairs for the Url query path string
     * @param pathMap map of param string names to values
     * @return url query path string
     */
    fun buildUrlPath(pathMap: Map<String, String>): String {
        val query = pathMap.buildUrlPathOf()
        // Encoding the joined query turns '&' and '=' into %26 and %3D, so the query stays one
        // value inside ReturnUrl.
        val encodedUrl = URLEncoder.encode(query, "utf-8")
        // URLEncoder encodes spaces as '+', the callback url expects %20
        return encodedUrl.replace("+", "%20")
    }
}
