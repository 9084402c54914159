package com.dranotix.presencesdk.util

import android.content.Context
import android.util.Base64
import android.util.TypedValue
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Joins the pairs as "k1=v1&k2=v2" in the map's order; values go as given.
 */
@JvmName("buildUrlPathOf")
fun Map<String, String>.buildUrlPath(): String = entries.joinToString("&") { "${it.key}=${it.value}" }

fun buildUrlPath(map: Map<String, String>): String = map.buildUrlPath()

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

private const val RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
private val secureRandom = SecureRandom()

/** length random letters and digits. */
fun generateRandomString(length: Int): String =
    (1..length).map { RANDOM_CHARS[secureRandom.nextInt(RANDOM_CHARS.length)] }.joinToString("")

/** A PKCE code verifier: 32 random bytes, base64url without padding. */
fun generateCodeVerifier(): String {
    val bytes = ByteArray(32)
    secureRandom.nextBytes(bytes)
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/** The PKCE S256 challenge of the verifier: base64url(SHA-256(verifier)) without padding. */
fun generateCodeChallenge(codeVerifier: String): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
    return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/** The text as UTF-8 in base64 (no line breaks), URL-encoded to travel in a query. */
fun String.toBase64Encoded(): String =
    URLEncoder.encode(Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP), "utf-8")
