/*
 * Runs the token exchange, token refresh and logout calls for the HOST backend as Volley requests
 * that each parse their own response, turning only HTTP 200 into success. Token responses are
 * parsed into ResponseData, written to TokenManager and marked with a SharedPreferences flag that
 * isTokenFromSportsXR reads back. Exchange and logout report a Boolean through the caller's
 * Consumer. Refresh reports only through TmxLoginNotifier. Every refresh completion path and the
 * exchange error path call finishRefresh before notifying listeners.
 */
package com.dranotix.presencesdk.login

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.NonNull
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.presencesdk.common.appendUserAgent
import com.dranotix.presencesdk.login.TMLoginApi.BackendName
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import java.nio.charset.Charset
import javax.net.ssl.HttpsURLConnection
import androidx.core.util.Consumer

/**
 * Keeps only the Context, and gets the TokenManager, TmxLoginNotifier and preference file from it
 * on each call.
 */
class SportsXRRepository(private val context: Context) {

    /**
     * The two markers and isTokenFromSportsXR share one preference file and key; apply updates the
     * in-memory value at once and writes to disk in the background.
     */
    @SuppressLint("ApplySharedPref")
    internal fun markTokenNotFromSportsXR() {
        val settings = context.getSharedPreferences("SPORTSXR_PREFERENCES", Context.MODE_PRIVATE)
        settings.edit().putBoolean("TOKEN_IS_FROM_SPORTS_XR", false).apply()
    }

    /**
     * Returns false for an empty body without parsing and false when parsing yields null; it
     * returns true only after saveLoginTokens has run.
     */
    private fun storeLoginResponse(response: String): Boolean {
        if (response.isEmpty()) return false

        ResponseData.fromJson(response).also { responseData ->
            if (responseData != null) {
                saveLoginTokens(responseData)
                return true
            } else {
                return false
            }
        }
    }

    /**
     * A blank or unparseable body finishes the refresh and sends REFRESH_TOKEN_FAILED.
     */
    private fun handleRefreshResponse(response: String?) {
        // isNullOrBlank also treats a body of only whitespace as a failed refresh, so Gson never
        // sees it.
        val responseData = if (response.isNullOrBlank()) null else ResponseData.fromJson(response)
        if (responseData == null) {
            TokenManager.getInstance(context).finishRefresh(BackendName.HOST)
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, BackendName.HOST)
            return
        }
        // Tokens are saved before finishRefresh and the TOKEN_REFRESHED notice, so listeners
        // reacting to the notice already find the new tokens in TokenManager.
        saveLoginTokens(responseData)
        notifyTokenRefreshed(responseData)
    }

    private fun saveLoginTokens(@NonNull response: ResponseData) {
        // The flag is set before the token writes, so isTokenFromSportsXR may already return true
        // while the save is still running.
        markTokenFromSportsXR()
        val backendName = BackendName.HOST
        saveIdToken(backendName, response)
        saveRefreshData(backendName, response)
    }

    private fun notifyTokenRefreshed(@NonNull response: ResponseData) {
        TokenManager.getInstance(context).finishRefresh(BackendName.HOST)

        TmxLoginNotifier
            .getInstance()
            .notifyLoginListeners(PresenceLoginListener.Method.TOKEN_REFRESHED, BackendName.HOST, response.accessToken)
    }

    /**
     * The consumer gets true only when a 200 body parses and is stored. On any Volley error it
     * gets false, and the refresh state is also ended and a login failure reported with the
     * error's networkResponse.
     */
    fun exchangeToken(urlString: String, @NonNull requestBody: String, responseConsumer: Consumer<Boolean>) {
        val success = Response.Listener<String> { response -> responseConsumer.accept(storeLoginResponse(response)) }
        val error = Response.ErrorListener {
            responseConsumer.accept(false)
            TokenManager.getInstance(context).finishRefresh(BackendName.HOST)
            TmxLoginNotifier.getInstance().notifyLoginFailed(context, BackendName.HOST, it.networkResponse)
        }

        val request = object : JsonRequest<String>(Request.Method.POST, urlString, requestBody, success, error) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded")
                headers.appendUserAgent(context)
                return headers
            }

            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                return when {
                    // Any status other than 200 becomes a NetworkError that keeps the response for
                    // the error listener. A null response gives a NetworkError with no response
                    // attached.
                    response != null -> when (response.statusCode) {
                        HttpsURLConnection.HTTP_OK -> {
                            try {
                                // The charset comes from the Content-Type header, falling back to
                                // Volley's default when none is given; an exception while decoding
                                // becomes a ParseError and goes to the error listener.
                                Response.success(
                                    String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers))),
                                    HttpHeaderParser.parseCacheHeaders(response)
                                )
                            } catch (e: Exception) {
                                Response.error(ParseError(e))
                            }
                        }
                        else -> Response.error(NetworkError(response))
                    }
                    else -> Response.error(NetworkError())
                }
            }

            // Sets the request's Content-Type to form encoding, matching the buildUrlPath body the
            // resolver passes in.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }

        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    private fun saveIdToken(backend: BackendName, @NonNull response: ResponseData) {
        if (backend == BackendName.HOST) {
            TokenManager.getInstance(context).saveHostIdToken(response.idToken)
        } else {
            TokenManager.getInstance(context).saveArchticsIdToken(response.idToken)
        }
    }

    @SuppressLint("ApplySharedPref")
    internal fun markTokenFromSportsXR() {
        val settings = context.getSharedPreferences("SPORTSXR_PREFERENCES", Context.MODE_PRIVATE)
        settings.edit().putBoolean("TOKEN_IS_FROM_SPORTS_XR", true).apply()
    }

    private fun saveRefreshData(backend: BackendName, @NonNull response: ResponseData) {
        // The stored expiry is half the token lifetime in milliseconds, so a refresh is due
        // halfway through it. For example, expiresIn 3600 gives 3600 * 1000 / 2 = 1,800,000 ms,
        // which is now plus 30 minutes. Long arithmetic multiplies before dividing, so expiresIn 1
        // still gives 500 ms.
        TokenManager.getInstance(context).saveTokens(backend,
                response.accessToken,
                response.refreshToken,
                System.currentTimeMillis() + response.expiresIn * 1000 / 2, // Half of the expiry time
                UserInfoManager.getInstance(context).memberId)
    }

    /**
     * Returns false when neither marker has ever run.
     */
    fun isTokenFromSportsXR(): Boolean {
        val settings = context.getSharedPreferences("SPORTSXR_PREFERENCES", Context.MODE_PRIVATE)
        return settings.getBoolean("TOKEN_IS_FROM_SPORTS_XR", false)
    }

    /**
     * Any 200 response counts as success whatever its body holds.
     */
    fun logout(urlString: String, consumer: Consumer<Boolean>) {
        val success = Response.Listener<String> {
            // The consumer runs before the flag is cleared, so a consumer that reads
            // isTokenFromSportsXR synchronously still sees true.
            consumer.accept(true)
            markTokenNotFromSportsXR()
        }

        // A failed logout only reports false; the flag and stored tokens stay as they were.
        val error = ConsumerErrorListener(consumer)
        val request = object : JsonRequest<String>(Request.Method.GET, urlString, "", success, error) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers = mutableMapOf("Accept" to "application/json")
                headers.appendUserAgent(context)
                return headers
            }

            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                return when {
                    response != null -> when (response.statusCode) {
                        HttpsURLConnection.HTTP_OK -> {
                            try {
                                // The body is ignored; the constant only fills the
                                // Response<String> the success listener expects.
                                Response.success("Success", HttpHeaderParser.parseCacheHeaders(response))
                            } catch (e: Exception) {
                                Response.error(ParseError(e))
                            }
                        }
                        else -> Response.error(NetworkError(response))
                    }
                    else -> Response.error(NetworkError())
                }
            }
        }
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    /**
     * No callback is taken; success and failure reach callers only through TmxLoginNotifier.
     */
    fun refreshToken(urlString: String, @NonNull requestBody: String) {
        val success = Response.Listener<String> { response -> handleRefreshResponse(response) }
        val error = Response.ErrorListener {
            TokenManager.getInstance(context).finishRefresh(BackendName.HOST)
            val loginNotifier = TmxLoginNotifier.getInstance()
            loginNotifier.notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, BackendName.HOST)
            // Runs after finishRefresh and the failure notice, handing the raw VolleyError on for
            // any further handling.
            TMLoginApi.getInstance(context).handleRefreshTokenError(BackendName.HOST, it, context)
        }

        val request = object : JsonRequest<String>(Request.Method.POST, urlString, requestBody, success, error) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded")
                headers.appendUserAgent(context)
                return headers
            }

            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                return when {
                    response != null -> when (response.statusCode) {
                        HttpsURLConnection.HTTP_OK -> {
                            try {
                                Response.success(
                                    String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers))),
                                    HttpHeaderParser.parseCacheHeaders(response)
                                )
                            } catch (e: Exception) {
                                Response.error(ParseError(e))
                            }
                        }
                        else -> Response.error(NetworkError(response))
                    }
                    else -> Response.error(NetworkError())
                }
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        // Sets a 30,000 ms timeout with at most one retry, and the 0f multiplier keeps the retry
        // at 30 s too. In the worst case that is about 60 s before the error listener fires.
        request.retryPolicy = DefaultRetryPolicy(30000, 1, 0f)
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    /**
     * Shared by logout; every VolleyError becomes false with no notification and no finishRefresh.
     */
    private class ConsumerErrorListener(private val consumer: Consumer<Boolean>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            consumer.accept(false)
        }
    }

    /**
     * Mirrors the snake_case keys of the token JSON; expiresIn is taken as seconds, since
     * saveRefreshData multiplies it by 1000.
     */
    data class ResponseData(
        @field:SerializedName("access_token") val accessToken: String,
        @field:SerializedName("id_token") val idToken: String,
        @field:SerializedName("expires_in") val expiresIn: Long,
        @field:SerializedName("refresh_token") val refreshToken: String
    ) {
        companion object {
            /**
             * Builds a fresh Gson on each call and turns any parse exception into null, which both
             * response handlers treat as failure.
             */
            fun fromJson(response: String): ResponseData? {
                return try {
                    GsonBuilder()
                        .create()
                        .fromJson(response, ResponseData::class.java)
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }

    companion object
}
