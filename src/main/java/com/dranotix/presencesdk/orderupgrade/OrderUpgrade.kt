/*
 * Opens the order upgrade page for an optional venue path. It opens in the SDK's web view when an
 * access token is found, and in the external browser otherwise. The token comes from the HOST
 * backend, or from ARCHTICS when that one is blank or missing. It is wrapped as an amsotc cookie
 * and written to the shared CookieManager, and CookieSetCallback opens the in-app page once
 * setCookie completes.
 */
package com.dranotix.presencesdk.orderupgrade

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.event_tickets.TransferSellOrdersWebView
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.util.TmxWebUriHelper

internal class OrderUpgrade {

    fun openOrderUpgradeWebView(context: Context, forClientID: String?) {
        val plainToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        // The ARCHTICS fallback may itself be null or blank, so it is filtered again here; either
        // case ends in the browser path.
        val amsotcToken = plainToken?.takeIf { it.isNotBlank() }?.let { buildAmsotcCookie(it) } ?: ""
        val cookieManager = CookieManager.getInstance()
        val cookie = amsotcToken.takeIf { it.isNotBlank() }
        // With a cookie, the page opens in the SDK's web view (which reads this cookie store) from
        // the callback once setCookie finishes; without one it opens at once in the browser.
        cookie?.let {
            cookieManager.setCookie(
                TmxGlobalConstants.HOST_AM_TICKETMASTER,
                amsotcToken,
                CookieSetCallback(cookieManager, this, amsotcToken, forClientID, context))
            // Writes the cookie store to persistent storage straight away.
            cookieManager.flush()
        } ?: openOrderUpgradeExternal(forClientID, context)
    }

    internal fun openOrderUpgradeExternal(forVenue: String?, context: Context) {
        // A null or blank venue gives the bare host, and "abc" gives the host followed directly by
        // "abc", with no separator added.
        val uri = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${forVenue?.takeIf { it.isNotBlank() } ?: ""}"
        TmxWebUriHelper.openWebUriExternal(context, uri)
    }

    internal fun openOrderUpgradeInApp(forVenue: String?, context: Context) {
        val uri = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${forVenue?.takeIf { it.isNotBlank() } ?: ""}"
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the web view.
        context.startActivity(TransferSellOrdersWebView.newInstance(context, uri, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * For the token xyz this gives "amsotc=xyz;".
     */
    internal fun buildAmsotcCookie(token: String) = "amsotc=$token;"
}
