/*
 * Adapts Volley's success callback to TmxNetworkRequestListener, so SDK callers implement one
 * interface for both outcomes. A null listener simply drops the body.
 */
package com.dranotix.presencesdk.network;

import com.android.volley.Response;

/**
 * Passes a Volley success to a TmxNetworkRequestListener.
 */
public class TmxNetworkResponseListener implements Response.Listener<String> {
    private final TmxNetworkRequestListener listener;

    public TmxNetworkResponseListener(TmxNetworkRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
