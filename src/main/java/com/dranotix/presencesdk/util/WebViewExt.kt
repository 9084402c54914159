/*
 * Helpers for the SDK's simple web view screens, used in this order: onCreateSimpleWebView sets
 * the layout, getUIComponents finds its views, setupToolbar styles the toolbar and title, and
 * loadPage configures the WebView and opens a URL. getProgressWebViewClient ties a progress bar's
 * visibility to page loading and can be passed to loadPage as its client. setupHistoryNavigation
 * handles the hardware back key, and optionsItemSelected closes the screen from the home button.
 * getCookieByToken and buildCookie turn a stored access token into a cookie string.
 */
package com.dranotix.presencesdk.util

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

/**
 * Produces name=value followed by a semicolon; for example buildCookie("a", "t1") gives "a=t1;".
 * The value is inserted as-is, with no encoding.
 */
fun buildCookie(cookieName: String, value: String): String = "$cookieName=$value;"

fun TokenManager.getCookieByToken(cookieName: String): String {
    // Prefers the ARCHTICS token and falls back to the HOST token only when the first is null or
    // blank; a blank HOST token also counts as absent.
    val token = getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        ?.takeIf { it.isNotBlank() }
        ?: getAccessToken(TMLoginApi.BackendName.HOST)?.takeIf { it.isNotBlank() }

    // With no usable token the result is an empty string, not a cookie with an empty value.
    return if (token != null) {
        buildCookie(cookieName, token)
    } else {
        ""
    }
}

/**
 * ProgressBar handler utility
 */
fun ProgressBar.getProgressWebViewClient() = object : WebViewClient() {

    // Finish, commit-visible and error all call this, so whichever comes first hides the bar;
    // INVISIBLE keeps the bar's layout space.
    private fun hideProgress() {
        if (context != null) {
            visibility = View.INVISIBLE
        }
    }

    // Shows the bar again at the start of each new page load, so one client can serve repeated
    // navigations.
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (context != null) {
            visibility = View.VISIBLE
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        hideProgress()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        hideProgress()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        hideProgress()
    }
}

/**
 * Must run after the content view is set by onCreateSimpleWebView, or findViewById returns null
 * for these views. Text and icon colour is black under the dark theme and white otherwise.
 */
fun AppCompatActivity.getUIComponents() = SimpleWebViewComponent(
    webView = findViewById(R.id.presence_sdk_login_webview),
    toolbar = findViewById(R.id.presence_sdk_login_toolbar),
    backIcon = resources.getDrawable(R.drawable.presence_sdk_ic_arrow_back),
    textButtonColor = resources.getColor(
        if (PresenceSdkThemeUtil.getTheme(this) == PresenceSdkTheme.DARK) R.color.presence_sdk_tm_black
        else R.color.presence_sdk_white
    ),
    progressBar = findViewById(R.id.presence_sdk_duallogin_progress)
)


fun WebView.loadPage(
    url: String,
    wvClient: WebViewClient = WebViewClient() //Use this if you need custom webView client implementation
) {
    // Clears the back/forward list so the back-key handling in setupHistoryNavigation cannot
    // return to a page loaded earlier.
    clearHistory()
    // Even the default plain WebViewClient keeps link navigation inside this WebView instead of
    // handing it to another app.
    webViewClient = wvClient
    with(settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
    }

    loadUrl(url)
}

fun AppCompatActivity.onCreateSimpleWebView() {
    // The status bar colour is set first, then the layout, which getUIComponents needs before it
    // can look up views.
    CommonUtils.changeStatusBarColor(window, this)

    setContentView(R.layout.presence_sdk_view_tmx_login_view)
}

/**
 * Returns true after finishing on the home/up button; every other item goes to the activity's own
 * onOptionsItemSelected result.
 */
fun AppCompatActivity.optionsItemSelected(item: MenuItem) =
    if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        onOptionsItemSelected(item)
    }

/**
 * Consumes the back key only while the WebView has history; otherwise it returns false so the
 * activity handles back normally.
 */
fun WebView.setupHistoryNavigation(tag: String) = setOnKeyListener { _, keyCode, _ ->
    if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
        val webViewHistory = copyBackForwardList()
        // The offset is minus (entries − 1); with 4 history entries it steps back 3, which reaches
        // the first entry when the current page is the last one.
        val length = webViewHistory.size - 1
        val goBackTo = -length
        Log.d(tag, "going back by $goBackTo")
        // If the offset is out of range the jump is skipped, but the key is still reported as
        // handled.
        if (canGoBackOrForward(goBackTo)) {
            goBackOrForward(goBackTo)
        }
        true
    } else {
        false
    }
}

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    // The header colour comes from branding, while the icon and title share textButtonColor.
    toolbar.setBackgroundColor(PresenceSdkBrandingColor.getHeaderColor(this))
    backIcon.setColorFilter(textButtonColor, PorterDuff.Mode.SRC_ATOP)
    toolbar.navigationIcon = backIcon
    toolbar.setTitleTextColor(textButtonColor)

    // Get webpage title so you can set it in the toolbar.
    if (!title.isNullOrBlank()) {
        toolbar.title = title
    } else {
        // Without a given title, the URL is shown until the page reports its own title, which the
        // chrome client then puts in its place.
        toolbar.title = url
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                toolbar.title = title
            }
        }
    }

    // Setup toolbar's left button action
    toolbar.setNavigationOnClickListener { finish() }

    // Makes this toolbar the activity's action bar.
    setSupportActionBar(toolbar)
}
