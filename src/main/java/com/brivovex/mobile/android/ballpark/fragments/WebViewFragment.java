/*
 * Shows a web page in a WebView, either a plain url or a tier's link, and sends request headers
 * made from the caller's map plus, for tiers, the signed-in user's ids. The factory methods only
 * pack arguments. onCreateView sets up the WebView and its client, then either restores the saved
 * page history or calls loadPage, which reads the arguments back. onBack, onSaveInstanceState and
 * onDestroyView share the webView field, and each checks it for null because onDestroyView clears
 * it.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The page of EmbeddedWebViewActivity: a url, or a tier's link, loaded with the caller's headers. A tier's user
 * data tier says which of the signed-in user's ids go with the page's request: "0" the identity point and the
 * fingerprint, "1" the identity point, any other none. The loading view shows while a page loads; back goes back
 * in the page first.
 */
public class WebViewFragment extends BallparkFragment {

    /**
     * Log tag for loadPage's message when there is nothing to load.
     */
    private static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Keys of the arguments Bundle that the factory methods write and loadPage reads.
     */
    static final String ARG_URL = "url";
    static final String ARG_HEADERS = "headers";
    static final String ARG_BALLPARK_ID = "ballparkId";
    static final String ARG_TIER = "tier";
    static final String ARG_EVENT_ID = "eventId";
    static final String ARG_EVENT = "event";
    static final String ARG_PROMO_WEBVIEW = "promoWebview";

    /**
     * Set in onCreateView and nulled after it is destroyed in onDestroyView.
     */
    WebView webView;
    /**
     * Shown from a page's start until it finishes or fails, driven by the client set in
     * onCreateView.
     */
    View loadingView;

    public static WebViewFragment newInstance(String url) {
        return newInstance(url, null);
    }

    public static WebViewFragment newInstance(String url, Map<String, String> headers) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        putHeaders(args, headers);
        return withArguments(args);
    }

    /** A tier's page opened for an event (buy tickets, upgrades); the event and its ballpark go with it. */
    public static WebViewFragment newInstance(String ballparkId, Tier tier, String eventId, Event event) {
        Bundle args = new Bundle();
        args.putString(ARG_BALLPARK_ID, ballparkId);
        args.putParcelable(ARG_TIER, tier);
        args.putString(ARG_EVENT_ID, eventId);
        args.putParcelable(ARG_EVENT, event);
        return withArguments(args);
    }

    /** A tier's page with the caller's headers (a promotion's venue and placement). */
    public static WebViewFragment newInstanceForTierAndHeaders(String ballparkId, Tier tier, Map<String, String> headers, boolean promoWebview) {
        Bundle args = new Bundle();
        args.putString(ARG_BALLPARK_ID, ballparkId);
        args.putParcelable(ARG_TIER, tier);
        putHeaders(args, headers);
        args.putBoolean(ARG_PROMO_WEBVIEW, promoWebview);
        return withArguments(args);
    }

    private static void putHeaders(Bundle args, Map<String, String> headers) {
        if (headers != null) {
            // A Bundle only takes a Serializable, so a map that is not one is copied into a
            // HashMap; a null map leaves the key out, and loadPage then adds no caller headers.
            args.putSerializable(ARG_HEADERS, headers instanceof Serializable ? (Serializable) headers : new HashMap<String, String>(headers));
        }
    }

    private static WebViewFragment withArguments(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_webview, container, false);
        webView = (WebView) view.findViewById(R.id.WebViewFragment_webView);
        loadingView = view.findViewById(R.id.WebViewFragment_loading);

        // JavaScript and DOM storage are on, and overview mode with a wide viewport fits wide
        // pages to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The platform reports a failing sub-resource here as well, so the loading view
                // can hide before the main page has finished.
                super.onReceivedError(view, request, error);
                loadingView.setVisibility(View.GONE);
            }
        });

        // A saved state brings back the WebView's history and current page, so loadPage runs only
        // on first creation and a recreated view does not start the page over.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadPage();
        }
        return view;
    }

    /** The url (or the tier's link) with the caller's headers and the ids the tier allows. */
    @SuppressWarnings("unchecked")
    void loadPage() {
        // With no arguments the empty Bundle has no url, so the method logs and returns without
        // loading.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Tier tier = args.getParcelable(ARG_TIER);
        // The tier's link wins, and the url argument is read only when there is no tier.
        String url = tier != null ? tier.getLinkURL() : args.getString(ARG_URL);
        if (TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "no url to load");
            return;
        }

        // A fresh map, so the caller's stored map is left unchanged; identity headers added after
        // it replace any caller header of the same name.
        Map<String, String> headers = new HashMap<String, String>();
        Map<String, String> given = (Map<String, String>) args.getSerializable(ARG_HEADERS);
        if (given != null) {
            headers.putAll(given);
        }
        if (tier != null) {
            addIdentityHeaders(tier.getUserDataTier(), headers);
        }
        webView.loadUrl(url, headers);
    }

    /** The signed-in user's ids that the user data tier allows (none when nobody is signed in). */
    static void addIdentityHeaders(String userDataTier, Map<String, String> headers) {
        // Only "0" and "1" go on; null or any other tier returns with the headers untouched.
        if (!"0".equals(userDataTier) && !"1".equals(userDataTier)) {
            return;
        }
        ClientIdentity identity = SessionManager.getInstance().getClientIdentity((AccountSession) null);
        if (identity == null) {
            return;
        }
        // Example: tier "1" adds only this header, while tier "0" also adds the fingerprint unless
        // it is empty, in which case the result is the same as for "1".
        headers.put("X-MLBAM-IPID", identity.getIpid());
        if ("0".equals(userDataTier) && !TextUtils.isEmpty(identity.getFingerprint())) {
            headers.put("X-MLBAM-FPRT", identity.getFingerprint());
        }
    }

    /** Back goes back in the page first. */
    @Override
    public boolean onBack() {
        // Returning true tells the host that the page used the back press; false, which is also
        // the answer once the view is destroyed, leaves it to the host.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the history that onCreateView restores.
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying releases the WebView, and nulling the field makes onBack and
            // onSaveInstanceState skip it until a new view is made.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
