/*
 * Builds Intents that open web pages for transferring, selling or viewing an order. Each action
 * forms a URL on hostUrl from a fixed path, the event id and the encoded order id, then appends
 * the locale query. The URL is handed to TransferSellOrdersWebView.openWebWithCookie with the SOTC
 * cookie scoped to cookieUrl.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.presencesdk.util.LocaleHelper

class TicketsTransferSellOrderHandler(
        private val hostUrl: String,
        private val cookieUrl: String
) : TransferSellOrderHandler {
    /**
     * The string starts with '?', so it has to be the only query string and go last on the URL;
     * the language value comes from LocaleHelper.getLocaleForWeb.
     */
    internal fun buildLocaleQuery(context: Context) =
            "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${LocaleHelper.getLocaleForWeb(context = context)}"

    /**
     * Uses the details/transfer path; sell and order differ only in their path segment.
     */
    override fun transfer(
            context: Context,
            eventId: String,
            encodedOrderId: String?
    ): Intent {
        val orderDetailsUrl =
                "https://$hostUrl/user/events/details/transfer/$eventId/$encodedOrderId${buildLocaleQuery(context = context)}"
        return TransferSellOrdersWebView.openWebWithCookie(
                context = context,
                host = "$cookieUrl",
                url = orderDetailsUrl,
                cookieName = "SOTC",
                eventId = eventId
        )
    }

    override fun sell(
            context: Context,
            eventId: String,
            encodedOrderId: String?
    ): Intent {
        val orderDetailsUrl =
                "https://$hostUrl/user/events/sell/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(
                context = context,
                host = "$cookieUrl",
                url = orderDetailsUrl,
                cookieName = "SOTC",
                eventId = eventId
        )
    }

    /**
     * Order details use the upcoming/details path.
     */
    override fun order(
            context: Context,
            eventId: String,
            encodedOrderId: String?
    ): Intent {
        val orderDetailsUrl =
                "https://$hostUrl/user/events/upcoming/details/$eventId/$encodedOrderId${buildLocaleQuery(
                        context
                )}"
        return TransferSellOrdersWebView.openWebWithCookie(
                context = context,
                host = "$cookieUrl",
                url = orderDetailsUrl,
                cookieName = "SOTC",
                eventId = eventId
        )
    }
}
