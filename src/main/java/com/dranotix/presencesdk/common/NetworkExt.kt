/*
 * Builds a User-Agent value from the app label, the JVM "http.agent" property and the SDK version,
 * and stores it under the User-Agent key of a header map.
 */
package com.dranotix.presencesdk.common

import android.content.Context

const val HEADER_USER_AGENT = "User-Agent"

internal fun MutableMap<String, String>.appendUserAgent(context: Context) =
    put(HEADER_USER_AGENT, context.buildUserAgent())

internal fun Context.buildUserAgent(): String {
    val systemAgent: String? = System.getProperty("http.agent")
    val cleanSystemAgent = systemAgent.orEmpty().removeTrailingParentheses()

    // Example: app "Demo", agent "Dalvik/2.1.0 (Linux; U; Android 13)" and version "1.0" give
    // "Demo Dalvik/2.1.0 (Linux; U; Android 13; PSDK 1.0)".
    return "${appName()} $cleanSystemAgent; PSDK ${appVersion()})"
}

// Strips all trailing ')' characters; the closing one is appended again after the PSDK part.
private fun String.removeTrailingParentheses(): String {
    for (i in length - 1 downTo 0) {
        if (this[i] != ')') {
            return substring(0, i + 1)
        }
    }
    // Reached for an empty string or one made only of ')' characters.
    return ""
}
