package com.brivovex.mobile.android.ballpark.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivovex.mobile.android.ballpark.R;

import org.json.JSONObject;

/**
 * A page in a web view (extras: "url", "title", "can_go_back"). The loading view shows while a page loads
 * ($2); mail, phone and close links are handled by the activity ($2). The page's script can ask the activity
 * for something through the "BallparkApp" interface: request(action, callback, value) runs handleScriptRequest
 * on the main thread ($4).
 */
public class BallparkWebViewActivity extends BaseBallparkActivity {

    static final String TAG = BallparkWebViewActivity.class.getSimpleName();

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /** The name the page's script reaches this activity by. */
    static final String SCRIPT_INTERFACE = "BallparkApp";

    WebView webView;
    View loadingView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ballpark_webview);

        webView = (WebView) findViewById(R.id.BallparkWebViewActivity_webView);
        loadingView = findViewById(R.id.BallparkWebViewActivity_loading);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setOnTouchListener(new BallparkWebViewActivity$1(this));
        webView.setWebViewClient(new BallparkWebViewActivity$2(this));
        webView.setWebChromeClient(new BallparkWebViewActivity$3(this));
        webView.addJavascriptInterface(new ScriptInterface(), SCRIPT_INTERFACE);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean canGoBack = intent.getBooleanExtra("can_go_back", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(canGoBack);
        getSupportActionBar().setHomeButtonEnabled(canGoBack);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /** Up closes the page. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(SCRIPT_INTERFACE);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A request of the page's script: "close" finishes the screen, "title" shows value as the title, "open"
     * loads value as the page. The script's callback (a function name), when given, is then called with the
     * result.
     */
    void handleScriptRequest(String action, String callback, String value, String result) {
        if (isFinishing() || webView == null) {
            return;
        }
        if ("close".equals(action)) {
            finish();
            return;
        }
        if ("title".equals(action)) {
            getSupportActionBar().setTitle(value);
        } else if ("open".equals(action) && !TextUtils.isEmpty(value)) {
            webView.loadUrl(value);
        }
        if (!TextUtils.isEmpty(callback)) {
            webView.evaluateJavascript(callback + "(" + JSONObject.quote(result == null ? "" : result) + ")", null);
        }
    }

    /** What the page's script calls (on a web view thread): the request runs on the main thread. */
    final class ScriptInterface {
        @JavascriptInterface
        public void request(String action, String callback, String value) {
            runOnUiThread(new BallparkWebViewActivity$4(BallparkWebViewActivity.this, action, callback, value));
        }
    }
}
