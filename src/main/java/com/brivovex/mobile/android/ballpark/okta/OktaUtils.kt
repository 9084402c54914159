/*
 * Reads claims from a JWT access token and judges whether a stored Okta session is still usable.
 * The claim getters decode the token's middle segment from URL-safe Base64 and parse it with Gson
 * into JWTBody; they return null for a null token. The expiry check treats a session as expired
 * two minutes before its stated expiry time. shouldLogoutUser reports to RemoteLogger whenever it
 * answers true.
 */
package com.brivovex.mobile.android.ballpark.okta

import android.util.Base64
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.OktaSessionData
import com.brivovex.mobile.android.ballpark.push.RemoteLogger
import com.google.gson.Gson
import org.joda.time.DateTime
import java.nio.charset.StandardCharsets

object OktaUtils {

    fun getUID(accessToken: String?) : String? = getJWTBody(accessToken)?.uid

    /**
     * 2 minutes in milliseconds
     */
    private const val twoMinsMilli = 2 * 60 * 1000

    fun getIpid(accessToken: String?): String? = getJWTBody(accessToken)?.ipid
    fun getGUID(accessToken: String?): String? = getJWTBody(accessToken)?.guid

    /**
     * A null session counts as expired, while a misc-error session counts as not expired, which
     * leaves logout to shouldLogoutUser. Example: an expiry of 1,000,000 ms gives 880,000, so at
     * 900,000 the token is expired.
     */
    fun isAccessTokenExpired(oktaSessionData: OktaSessionData?): Boolean {
        oktaSessionData?.let {
            return if (it.isMiscError) {
                false
            } else {
                val expiryTime = it.accessTokenExpirationTime

                // expire 2 minutes early
                val latestExpiryTime = expiryTime - twoMinsMilli

                val currentTimeMillis = DateTime.now().millis

                if (
                // currentTime is before token creation time
                    (currentTimeMillis < it.creationTime)

                // currentTime is after token expiry time
                    || (currentTimeMillis > latestExpiryTime)
                ) {
                    true
                } else {
                    false
                }
            }
        } ?:
        // oktaSessionData is null.
        return true
    }

    fun shouldLogoutUser(oktaSessionData: OktaSessionData?): Boolean {
        val shouldLogoutUser = (
            if (oktaSessionData == null || oktaSessionData.isMiscError)
                true
            else
                false
            )

        if (shouldLogoutUser) {
            RemoteLogger.instance.logShouldLogoutUser()
        }
        return shouldLogoutUser
    }

    /**
     * Malformed Base64 makes the decode throw, and malformed JSON makes Gson throw; neither case
     * returns null.
     */
    private fun getJWTBody(accessToken: String?): JWTBody? =
        accessToken?.let {
            return Gson().fromJson(
                decodeAccessToken(it),
                JWTBody::class.java
            )
        }

    /**
     * Splits on dots and decodes only the second segment; with no dot it returns an empty string.
     */
    private fun decodeAccessToken(accessToken: String): String {
        val split = accessToken.split(".")
        if (split.size > 1) {
            val body = split[1]
            // JWT segments use the URL-safe alphabet.
            val data = Base64.decode(body, Base64.URL_SAFE)

            return String(data, StandardCharsets.UTF_8)
        }

        return ""
    }
}
