/*
 * Sends analytics events as JSON POST requests to the analytics path under the configured base
 * URL, using the SDK's shared request queue. Each public tracker builds a data object and passes
 * it to track. track wraps it as an object with "event" and "data" keys and queues the request
 * with empty success and error handlers, so callers never learn the outcome. There is one instance
 * per process, created on first use from the application context.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;

import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the SDK's analytics events to its analytics proxy endpoint; failures are ignored.
 */
public class TmxProxyAnalyticsApi implements AnalyticsApi {
    private static TmxProxyAnalyticsApi instance;
    private final Context context;

    private TmxProxyAnalyticsApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances. Calls after the first ignore their context argument.
     */
    public static synchronized TmxProxyAnalyticsApi getInstance(Context context) {
        if (instance == null) {
            instance = new TmxProxyAnalyticsApi(context);
        }
        return instance;
    }

    private void track(String event, JSONObject data) {
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics";
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("data", data);
        } catch (JSONException ignored) {
        }
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.POST, url, body.toString(),
                response -> { }, error -> { });
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request);
    }

    @Override
    public void trackPostingCancelled(int ticketCount, String postingId) {
        JSONObject data = new JSONObject();
        try {
            data.put("ticketCount", ticketCount);
            // On Android, putting a null value removes the key, so a null postingId leaves the
            // data without a postingId entry; a null eventId in trackWallet does the same.
            data.put("postingId", postingId);
        } catch (JSONException ignored) {
        }
        track("posting_cancelled", data);
    }

    /** The member opened an event's tickets in a phone wallet. */
    public void trackWallet(String eventId) {
        JSONObject data = new JSONObject();
        try {
            data.put("eventId", eventId);
        } catch (JSONException ignored) {
        }
        track("wallet", data);
    }
}
