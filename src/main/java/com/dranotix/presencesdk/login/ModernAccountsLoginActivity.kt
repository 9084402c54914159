package com.dranotix.presencesdk.login

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.setupToolbar

/**
 * The SDK's login screen. With "start_modern_accounts" it opens the account login page
 * (authorization code with PKCE) in a web view, catches the redirect, exchanges the code for tokens
 * and fetches the member; otherwise it shows the quick-login page whose button comes back here
 * with "start_modern_accounts". The login listeners hear success, failure or cancel.
 */
class ModernAccountsLoginActivity : AppCompatActivity() {

    private val backend: TMLoginApi.BackendName by lazy {
        (intent.getSerializableExtra("backend") as? TMLoginApi.BackendName) ?: TMLoginApi.BackendName.HOST
    }
    private var loginData: SportsXRUrlCreator.Data? = null
    private var finishedWithResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelLogin()
            }
        })
        if (intent.getBooleanExtra("start_modern_accounts", false)) {
            startWebLogin()
        } else {
            // The quick-login page closes once the web login it opened succeeds.
            TmxLoginNotifier.getInstance().registerLoginListener(quickPageListener)
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, QuickModernAccountsLoginFragment.newInstance(backend))
                .commit()
        }
    }

    private val quickPageListener = object : PresenceSimpleLoginListener() {
        override fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String) {
            finishedWithResult = true
            finish()
        }
    }

    private fun startWebLogin() {
        onCreateSimpleWebView()
        val components = getUIComponents()
        val settings = ConfigManager.getInstance(this).getSportsXRServiceSettings()
        if (settings.host.isNullOrBlank()) {
            failLogin("Login is not configured")
            return
        }
        val data = SportsXRUrlCreator().buildUrl(settings)
        loginData = data
        setupToolbar(components.toolbar, components.webView, components.backIcon, components.textButtonColor, null, data.url)
        components.toolbar.setNavigationOnClickListener { cancelLogin() }
        components.webView.loadPage(data.url, object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleRedirect(request.url)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                components.progressBar.visibility = android.view.View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                components.progressBar.visibility = android.view.View.INVISIBLE
            }
        })
    }

    /**
     * A load of the redirect address ends the web part: its code is exchanged for tokens when its
     * state is the one this login sent. Other addresses load in the web view.
     */
    internal fun handleRedirect(uri: Uri): Boolean {
        val settings = ConfigManager.getInstance(this).getSportsXRServiceSettings()
        val redirect = settings.redirectScheme ?: return false
        if (!uri.toString().startsWith(redirect)) return false
        val data = loginData
        val code = uri.getQueryParameter("code")
        when {
            data == null || uri.getQueryParameter("state") != data.state -> failLogin("Login state did not match")
            code.isNullOrBlank() -> failLogin(uri.getQueryParameter("error_description") ?: "Login failed")
            else -> exchangeCode(code, data.codeVerifier)
        }
        return true
    }

    private fun exchangeCode(code: String, codeVerifier: String) {
        val settings = ConfigManager.getInstance(this).getSportsXRServiceSettings()
        val resolver = SportsXRRequestResolver(SportsXRRepository(applicationContext), settings)
        resolver.exchangeTokenRequest(code, codeVerifier, Consumer { ok ->
            if (!ok) {
                failLogin("Token exchange failed")
                return@Consumer
            }
            val tokenManager = TokenManager.getInstance(this)
            // The SportsXR tokens are stored for HOST; an ARCHTICS login uses the same session.
            if (backend != TMLoginApi.BackendName.HOST) {
                tokenManager.saveTokens(
                    backend,
                    tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    tokenManager.getRefreshToken(TMLoginApi.BackendName.HOST),
                    tokenManager.getRefreshTime(TMLoginApi.BackendName.HOST),
                    tokenManager.getMemberId(TMLoginApi.BackendName.HOST)
                )
            }
            resolver.requestUserInfo(UserInfoManager.getInstance(this), Consumer {
                finishedWithResult = true
                TmxLoginNotifier.getInstance().notifyLoginListeners(
                    PresenceLoginListener.Method.LOGIN_SUCCESSFUL, backend, tokenManager.getAccessToken(backend)
                )
                TMLoginApi.getInstance(this).let { api ->
                    api.mReloginPreviousBackend = null
                    api.mReloginPreviousUser = null
                }
                finish()
            })
        })
    }

    private fun failLogin(message: String) {
        finishedWithResult = true
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED, backend, message)
        finish()
    }

    private fun cancelLogin() {
        finishedWithResult = true
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, backend)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        TmxLoginNotifier.getInstance().unregisterLoginListener(quickPageListener)
        // Leaving the quick-login page for the web login is not a cancel: that screen reports.
        if (isFinishing && !finishedWithResult && intent.getBooleanExtra("start_modern_accounts", false)) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, backend)
        }
    }
}
