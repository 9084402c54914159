/*
 * Handles browser-side callbacks for the WebView: JavaScript alerts and console messages are
 * written to the app log, and the app cache quota is raised whenever it fills.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

class BallparkWebViewActivity$3 extends WebChromeClient {
    final BallparkWebViewActivity activity;

    BallparkWebViewActivity$3(BallparkWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.log(BallparkWebViewActivity.TAG, "Alert box popped: " + url + " " + message + " " + result);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the space requested; for example, a spaceNeeded of 5 MB yields a 10 MB
        // quota, leaving headroom before the next request.
        quotaUpdater.updateQuota(2 * spaceNeeded);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.log(BallparkWebViewActivity.TAG, consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }
}
