/*
 * Connects ticket screens to ResaleSdk for posting and editing resale listings. The caller first
 * stores an activity and a listener, both held only weakly. postTickets and editPosting then find
 * the host order matching the ticket, give ResaleSdk the HOST access token, and open its resale
 * web view with this object as navigation listener. The SDK calls back here to close its activity,
 * open links in a Custom Tab or show an event. Without a prior setActivityContext call, or once
 * that activity is collected, both entry points do nothing.
 */
package com.dranotix.presencesdk.resale.resalesdk

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.dranotix.mobile.resalesdk.ResaleSdk
import com.dranotix.mobile.resalesdk.ResaleSdkNavigationListener
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

import java.lang.ref.WeakReference

object ResaleSdkDelegate: ResaleSdkNavigationListener {
    /**
     * Weak references keep this singleton from holding a destroyed activity alive; lateinit, so
     * reads are guarded with isInitialized.
     */
    private lateinit var activity: WeakReference<Activity>
    private lateinit var listener: WeakReference<ResaleSdkListener>

    fun setListener(listener: ResaleSdkListener) {
        this.listener = WeakReference(listener)
    }

    fun setActivityContext(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    // Finds the encoded order id of the host order the ticket belongs to.
    fun findEncodedOrderId(ticket: TmxEventTicketsResponseBody.EventTicket, hostOrders: List<TmxEventListResponseBody.HostOrder>): String? {
        hostOrders.forEach { hostOrder ->
            if (hostOrder.mOrderId == ticket.mRefOrderId || hostOrder.mLegacyOrderId == ticket.mOrderId) {
                return hostOrder.mEncodedOrderId
            }
        }
        return null
    }

    fun editPosting(ticket: TmxEventTicketsResponseBody.EventTicket, hostOrders: List<TmxEventListResponseBody.HostOrder>) {
        if (::activity.isInitialized && activity.get() != null) {
            val tokenManager = TokenManager.getInstance(activity.get())
            val hostAuthTokenString = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
            // The token is set before the web view opens, so the SDK session uses the current HOST
            // token.
            ResaleSdk.setAccessToken(hostAuthTokenString)
            val encodedOrderId = findEncodedOrderId(ticket, hostOrders)
            val postingId = ticket.mPostingId

            // The web view opens only when both ids are non-null and non-empty; otherwise nothing
            // happens.
            if (!encodedOrderId.isNullOrEmpty() && !postingId.isNullOrEmpty()) {
                ResaleSdk.editPostingWithResaleWebView(activity.get()!!, encodedOrderId, postingId, this)
            }
        }
    }

    fun postTickets(ticket: TmxEventTicketsResponseBody.EventTicket, hostOrders: List<TmxEventListResponseBody.HostOrder>) {
        if (::activity.isInitialized && activity.get() != null) {
            val tokenManager = TokenManager.getInstance(activity.get())
            val hostAuthTokenString = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
            ResaleSdk.setAccessToken(hostAuthTokenString)

            // Here only a null order id stops the call; an empty id is still passed on.
            findEncodedOrderId(ticket, hostOrders)?.let { encodedOrderId ->
                ResaleSdk.startResaleWebviewWithOrder(activity.get() as AppCompatActivity, encodedOrderId, this)
            }
        }
    }

    override fun done(context: Activity) {
        // The activity is finished first; the listener is told only if set and still reachable.
        context.finish()
        if (::listener.isInitialized) {
            listener.get()?.done()
        }
    }

    override fun openInChromeCustomTab(context: Activity, url: String) {
        val uriUrl: Uri = Uri.parse(url)

        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, uriUrl)
    }

    override fun jumpToActiveListingPage(context: Activity) {
        context.finish()
    }

    override fun onPageAction(): Void {
        TODO("Not yet implemented")
    }

    override fun jumpToEvent(context: Activity, eventId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The event URL is TMX_BASE_URL followed by the string resource formatted with eventId,
        // opened by any app handling ACTION_VIEW.
        val eventUrl = TmxGlobalConstants.TMX_BASE_URL + context.getString(R.string.presence_sdk_event_url, eventId)
        intent.data = Uri.parse(eventUrl)
        context.startActivity(intent)
    }

    override fun onPageViewed(): Void {
        TODO("Not yet implemented")
    }
}
