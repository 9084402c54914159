/*
 * Builds Intents that open a web page for one event's transfer, sell or seat upgrade flow. The
 * host is chosen once at construction from the team name. Each openWebWithCookie call then
 * composes an SSO URL with an encoded deep link and hands it to the CookieResolver that all
 * instances share.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.CookieResolver
import com.dranotix.presencesdk.util.LocaleHelper
import com.dranotix.presencesdk.util.toBase64Encoded

class NAMWebPageSettings(private val context: Context) {

    /**
     * action is the text placed in the deep link's flow parameter, for example flow=seatupgrade.
     */
    enum class NAMFlow(val action: String) {
        TRANSFER("transfer"),
        SELL("sell"),
        SEAT_UPGRADE("seatupgrade")
    }

    private val client = CommonUtils.getTeamName(context)

    /**
     * Property initializers run in declaration order, so client is already set when resolveHost
     * reads it here.
     */
    private val ssoBaseUrl: String = resolveHost() + client + SSO_PATH

    fun openWebWithCookie(eventId: String, flow: NAMFlow): Intent {
        val userInfo = UserInfoManager.getInstance(context)
        // A null or blank member id leaves memberQS empty, which drops the memberId parameter.
        val memberId = userInfo.getMemberId()?.takeIf { it.isNotBlank() }
        val memberQS = memberId?.let { "&memberId=$it" } ?: ""

        val deeplink =
            (
                "my-events/$eventId" +
                    "?flow=${flow.action}" +
                    "&f_appview=true" +
                    "&f_appview_version=6" +
                    "&lang_code=${LocaleHelper.getLocaleForWeb(context)}" +
                    memberQS
            ).toBase64Encoded()

        val finalUrl = ssoBaseUrl + DEEPLINK_PARAM + deeplink

        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            finalUrl,
            "amsotc"
        )
    }

    /**
     * Team names that contain iomedia3, in any letter case, use the fixed host constant; every
     * other team uses the production endpoint getter.
     */
    internal fun resolveHost(): String {
        return if (client.contains("iomedia3", ignoreCase = true)) {
            TmxGlobalConstants.HOST_AM_TICKETMASTER
        } else {
            TmxGlobalConstants.getHostAmTicketmasterProdEndpoint()
        }
    }

    internal companion object {
        private const val DEEPLINK_PARAM = "deeplink="
        private const val SSO_PATH = "/sso?"

        private val cookieResolver = CookieResolver()
    }
}
