/*
 * Shows a web page at the URL from the launching intent, under a toolbar titled from the intent.
 * It exposes MoreTicketActionsJSInterface to the page's JavaScript as "Android" and finishes
 * itself when the shared MoreTicketActionsFlow state reports Close or CloseWithDeeplink. onCreate
 * builds the view, sets up history navigation and the toolbar, loads the page, and then starts the
 * state observer.
 */
package com.dranotix.presencesdk.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.util.getProgressWebViewClient
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.optionsItemSelected
import com.dranotix.presencesdk.util.setupHistoryNavigation
import com.dranotix.presencesdk.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreTicketActionsWebView : AppCompatActivity() {
    lateinit var webView: WebView

    companion object {
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
    }

    // Closes the screen once the shared state asks the web view to close.
    fun startStateObserver() {
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // collectLatest stops handling an older state once a newer one arrives.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                // Any other web view state, including Idle, Start and StartTransferSell, leaves
                // the activity open.
                if (it.webViewState == MoreTicketActionsState.WebViewState.Close) {
                    finish()
                } else if (it.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        webView = getUIComponents().webView
        webView.setupHistoryNavigation("MoreTicketActionsWebView")

        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)

        val toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon
        val textButtonColor = getUIComponents().textButtonColor
        // PARAM_URL is required, because url!! throws if the intent lacks it. A missing title is
        // passed on as null.
        setupToolbar(toolbar, webView, backIcon, textButtonColor, title, url!!)
        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
        startStateObserver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(item)
    }
}
