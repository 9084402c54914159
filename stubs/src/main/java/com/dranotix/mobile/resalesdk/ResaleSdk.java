package com.dranotix.mobile.resalesdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.presencesdk.TmxGlobalConstants;

/**
 * Stand-in for the external resale SDK (com.dranotix.mobile.resalesdk.ResaleSdk), which no
 * registry serves. The real SDK opens its own resale web view; the stand-in opens the resale page
 * of the order (or posting) under the partner ticket service's root (TmxGlobalConstants.TMX_BASE_URL,
 * the app's service base URL + "presence") in a browser and keeps the token it was given. Only the
 * members the app calls.
 */
public final class ResaleSdk {
    private static String accessToken;

    private ResaleSdk() {
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /** Opens the resale page of the order, to list its tickets. */
    public static void startResaleWebviewWithOrder(Activity activity, String encodedOrderId,
                                                   ResaleSdkNavigationListener listener) {
        open(activity, resaleUrl() + "/orders/" + Uri.encode(encodedOrderId), listener);
    }

    /** Opens the resale page of one posting of the order, to edit it. */
    public static void editPostingWithResaleWebView(Activity activity, String encodedOrderId, String postingId,
                                                    ResaleSdkNavigationListener listener) {
        open(activity, resaleUrl() + "/orders/" + Uri.encode(encodedOrderId) + "/postings/" + Uri.encode(postingId), listener);
    }

    private static String resaleUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + "/resale";
    }

    private static void open(Activity activity, String url, ResaleSdkNavigationListener listener) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.done(activity);
            }
        }
    }
}
