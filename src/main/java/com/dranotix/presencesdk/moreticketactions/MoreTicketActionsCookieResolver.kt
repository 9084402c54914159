/*
 * Builds an Intent that opens MoreTicketActionsWebView on the given url after trying to set an
 * access-token cookie for the host. The token comes from TokenManager, with ARCHTICS tried first
 * and HOST used when that is null or blank. A non-blank token is written as a cookie through the
 * WebView CookieManager and then flushed. The intent is returned right away and does not wait for
 * the cookie callback.
 */
package com.dranotix.presencesdk.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

internal class MoreTicketActionsCookieResolver {

    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String
    ): Intent {
        // Example: a blank ARCHTICS token such as "  " is dropped by takeIf, so the HOST token is
        // used instead.
        val accessToken = TokenManager.getInstance(context)
            .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            ?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)

        // A null or blank token gives an empty string, which skips setting the cookie below.
        val cookieString = accessToken
            ?.takeIf { it.isNotBlank() }
            ?.let { buildCookieString(cookieName, it) }
            .orEmpty()

        val cookieManager: CookieManager = CookieManager.getInstance()
        if (cookieString.isNotBlank()) {
            cookieManager.setCookie(
                host,
                cookieString,
                CookieSetCallback(cookieManager, this, cookieString, host, url, context)
            )
            // Flush writes the cookie store to persistent storage.
            cookieManager.flush()
        } else {
            createWebViewIntent(url, context)
        }

        // Every path returns an intent for the same url, whether or not a cookie was set.
        return createWebViewIntent(url, context)
    }

    class CookieSetCallback(
        val cookieManager: CookieManager,
        val resolver: MoreTicketActionsCookieResolver,
        val cookieString: String,
        val host: String,
        val url: String,
        val context: Context
    ) : ValueCallback<Boolean> {

        override fun onReceiveValue(value: Boolean?) {
            resolver.createWebViewIntent(url, context)
        }
    }

    internal fun buildCookieString(cookieName: String, value: String): String {
        // Example: name "session" and value "abc" give "session=abc;".
        return "$cookieName=$value;"
    }

    private fun createWebViewIntent(url: String, context: Context): Intent {
        val intent = Intent(context, MoreTicketActionsWebView::class.java)
        // The url is passed under this extra key, so the reader of the intent must use the same
        // key.
        intent.putExtra("more_ticket_actions_webView_URL", url)
        return intent
    }
}
