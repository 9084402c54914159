package com.brivovex.mobile.android.ballpark.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import timber.log.Timber;

class BallparkWebViewActivity$2 extends WebViewClient {
    final BallparkWebViewActivity activity;

    BallparkWebViewActivity$2(BallparkWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log(BallparkWebViewActivity.TAG, "certificate error....");
        // The base WebViewClient handling cancels the load, so pages with certificate errors are
        // not shown; this override only adds the log line first.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Hides the loading view shown in onPageStarted.
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log(BallparkWebViewActivity.TAG, "received URL " + url);
        // This uses contains rather than startsWith, so mailto: anywhere in the URL triggers the
        // feedback email; the address and subject come from string resources, not from the link.
        if (url.contains("mailto:")) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/text");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{this.activity.getResources().getString(R.string.supportEmail)});
            i.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(R.string.supportEmailSubject));
            try {
                // If the named package is not installed, the exception skips this extra and the
                // email is still offered without the device details.
                i.putExtra(Intent.EXTRA_TEXT, "App Version:" + this.activity.getPackageManager().getPackageInfo("com.brivovex.mobile.android.gameday", 0).versionName + "\nAndroid Version:" + Build.VERSION.RELEASE + "\nModel:" + Build.MODEL + "\nCarrier:" + Build.BRAND);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(BallparkWebViewActivity.TAG, "Exception occurred", e.getMessage());
            }
            this.activity.startActivity(Intent.createChooser(i, "Send feedback..."));
            return true;
        } else if (url.startsWith("atbat://close")) {
            this.activity.finish();
            return true;
        } else if (url.startsWith("tel:")) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else {
            // All three substrings must appear somewhere, in any order. For example, a URL with
            // json, action and back in its query finishes the activity, while one lacking back
            // returns false and loads normally.
            if (!(url.contains("json") && url.contains("action") && url.contains("back"))) {
                return false;
            }
            this.activity.finish();
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Paired with onPageFinished, so the loading view stays up from the start of each
        // navigation until that page completes.
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }
}
