/*
 * Loads a web page into a WebView and shows a non-blocking progress indicator while it loads. The
 * URL and optional title come from the fragment arguments, under the keys defined by the web
 * activity. The WebView field is filled by the generated binding before onViewCreated reads it.
 * The client shows the indicator when a page starts and hides it when the page finishes or when
 * any of its error callbacks fires.
 */
package com.brivovex.mobile.android.moosdk.ui.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;

@SuppressWarnings("WeakerAccess")
public class WebViewFragment extends BaseFragmentWithToolbar {
    @BindView(R.id.moo_webview)
    WebView webView;

    public static Fragment newInstance() {
        return new WebViewFragment();
    }

    @Override protected int getLayout() {
        return R.layout.moo_fragment_webview;
    }

    @Override public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values default to null when absent. An empty or missing URL throws below, so the
        // launching code must always supply one.
        final String urlToLoad = getArguments().getString(WebViewActivity.EXTRA_URL_STRING, null);
        final String titleString = getArguments().getString(WebViewActivity.EXTRA_TITLE_STRING, null);

        if (TextUtils.isEmpty(urlToLoad)) {
            throw new IllegalArgumentException("URL Cannot be null or empty.");
        }

        // An empty or missing title leaves setTitle uncalled.
        if (!TextUtils.isEmpty(titleString)) {
            setTitle(titleString);
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showNonBlockingProgressDialog();
            }

            @Override public void onPageFinished(WebView view, String url) {
                hideNonBlockingProgressDialog();
            }

            // Each error callback also hides the indicator, so failure paths clear it without
            // relying on onPageFinished.
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideNonBlockingProgressDialog();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                hideNonBlockingProgressDialog();
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                hideNonBlockingProgressDialog();
            }
        });
        // Lays the page out at its declared viewport width and zooms out so that the whole width
        // fits the screen at first.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(urlToLoad);
    }

    @Override public void tintWidgetsWith(int color) {
       //We don't need to do anything here
    }
}
