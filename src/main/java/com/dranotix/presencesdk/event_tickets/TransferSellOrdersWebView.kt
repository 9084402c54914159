/*
 * Shows a web page for an event's transfer, sell or orders flow inside an in-app browser activity.
 * Intents come from the companion helpers, which put the URL and event id into extras.
 * openWebWithCookie can first copy a stored token cookie into the shared WebView CookieManager.
 * onCreate reads those extras, sets up the toolbar and loads the page. The help menu item is shown
 * only under host and locale conditions, and tapping it forwards to the SDK's ContextMenuListener
 * and sends analytics.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager

import androidx.appcompat.app.AppCompatActivity

import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics
import com.dranotix.presencesdk.eventlist.ContextMenuListener
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import com.dranotix.presencesdk.util.getCookieByToken
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.optionsItemSelected
import com.dranotix.presencesdk.util.setupHistoryNavigation
import com.dranotix.presencesdk.util.setupToolbar

import java.lang.ref.WeakReference

class TransferSellOrdersWebView : AppCompatActivity() {
    /**
     * Assigned in updateHelpVisibility when the options menu is created, so reading it before
     * onCreateOptionsMenu runs throws UninitializedPropertyAccessException.
     */
    lateinit var mHelpButton: MenuItem
    /**
     * Held weakly so the activity does not keep the listener alive; the help action does nothing
     * when the reference is cleared or unset.
     */
    private var contextMenuListener: WeakReference<ContextMenuListener>? = null

    companion object {
        const val TAG = "TransferSellOrdersWebViewTag"
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        /**
         * newInstance never puts this extra, so for intents built here the title read in onCreate
         * is null.
         */
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"

        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent = Intent(context, TransferSellOrdersWebView::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(EVENT_ID, eventId)
            // no title
            return intent
        }

        /**
         * Same result as newInstance, with the arguments taken in the order eventId, url, context.
         */
        fun createIntent(eventId: String, url: String, context: Context): Intent {
            return TransferSellOrdersWebView.newInstance(context, url, eventId)
        }

        /**
         * Looks up the cookie stored under cookieName through TokenManager and sets it for host
         * when it is not blank. It then returns an intent for url carrying eventId.
         */
        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String
        ): Intent {
            val tm = TokenManager.getInstance(context)
            val cookie = tm.getCookieByToken(cookieName)
            val cmg = CookieManager.getInstance()

            // If the cookie is not blank, set the cookie before opening the web page
            if (cookie.isNotBlank()) {
                cmg.setCookie(host, cookie) {
                    createIntent(eventId, url, context)
                }
                // flush writes the pending cookie to persistent storage so the WebView can read
                // it.
                cmg.flush()
            } else {
                createIntent(eventId, url, context)
            }

            // Create intent to enter In-App Browser
            return createIntent(eventId, url, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()

        val webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)

        val intent = intent
        val webViewUrl = intent.getStringExtra(PARAM_URL)

        val webPageTitle = intent.getStringExtra(PARAM_TITLE)
        val mToolbar = getUIComponents().toolbar
        val mBackButton = getUIComponents().backIcon
        val mDoneButton = getUIComponents().textButtonColor
        // The !! throws NullPointerException when the intent lacks PARAM_URL, so the activity must
        // be started with an intent that carries it, as newInstance does.
        setupToolbar(mToolbar, webView, mBackButton, mDoneButton, webPageTitle, webViewUrl!!)
        webView.loadPage(webViewUrl)
        // Stored only for the help action in onOptionsItemSelected.
        contextMenuListener = PresenceSDK.getPresenceSDK(this).getContextMenuListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.presence_sdk_menu_experience, menu)
        updateHelpVisibility(menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item is always consumed here, even without a listener; every other item goes to
        // the shared optionsItemSelected helper.
        if (item.itemId == R.id.action_help) {
            val listener = contextMenuListener?.get()
            if (listener != null) {
                val eventId = intent.getStringExtra(EVENT_ID)
                // The !! relies on the EVENT_ID extra, which newInstance always sets.
                listener.openHelp(this, eventId!!)
                // The same help action name is reported to two separate analytics channels.
                PresenceEventAnalytics(this).sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP")
                PresenceAnalytics.handler.sendAnalyticsEvent(
                    PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP")
                )
            }
            return true
        }

        return optionsItemSelected(item)
    }

    private fun updateHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        val mHelpButtonFlag =
            if (CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench()) {
                PresenceSDK.getPresenceSDK(this).canShowHelp
            } else {
                // hide help button in other host apps and for French
                false
            }
        mHelpButton.isVisible = mHelpButtonFlag
    }

}
