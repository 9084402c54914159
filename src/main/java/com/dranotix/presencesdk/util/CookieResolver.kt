package com.dranotix.presencesdk.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.presencesdk.event_tickets.TransferSellOrdersWebView
import com.dranotix.presencesdk.login.TokenManager

/**
 * Stores the signed-in token as a cookie for the host, then gives the intent that opens the url in
 * the SDK's web view.
 */
class CookieResolver {
    fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String): Intent {
        val cookie = TokenManager.getInstance(context).getCookieByToken(cookieName)
        if (cookie.isNotBlank()) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(host, cookie)
            cookieManager.flush()
        }
        return TransferSellOrdersWebView.newInstance(context, url, "")
    }
}
