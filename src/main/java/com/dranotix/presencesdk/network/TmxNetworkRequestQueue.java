package com.dranotix.presencesdk.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The SDK's single Volley queue.
 */
public class TmxNetworkRequestQueue {
    private static TmxNetworkRequestQueue instance;
    private final RequestQueue queue;

    private TmxNetworkRequestQueue(Context context) {
        // Built from its parts over HttpURLConnection (TmxUrlConnectionNetwork), so Volley's
        // Apache-based stacks are never loaded.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "presence_sdk_volley");
        queue = new RequestQueue(new DiskBasedCache(cacheDir), new TmxUrlConnectionNetwork());
        queue.start();
    }

    public static synchronized TmxNetworkRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new TmxNetworkRequestQueue(context);
        }
        return instance;
    }

    public <T> Request<T> addNewRequest(Request<T> request) {
        return queue.add(request);
    }

    /** Cancels the queued requests carrying this tag. */
    public void cancelRequests(Object tag) {
        queue.cancelAll(tag);
    }
}
