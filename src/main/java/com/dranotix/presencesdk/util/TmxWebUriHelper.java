package com.dranotix.presencesdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.presencesdk.event_tickets.TransferSellOrdersWebView;

/**
 * Opens a web address in the device browser or in the SDK's own web view.
 */
public final class TmxWebUriHelper {
    private TmxWebUriHelper() {
    }

    public static void openWebUriExternal(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("TmxWebUriHelper", "No browser to open " + uri);
        }
    }

    /** An intent that opens the address in the SDK's web view. */
    public static Intent openWebUriWebView(Activity activity, String url) {
        return TransferSellOrdersWebView.Companion.newInstance(activity, url, "");
    }
}
