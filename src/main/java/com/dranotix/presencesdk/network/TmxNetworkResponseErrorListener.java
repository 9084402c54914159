package com.dranotix.presencesdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * Passes a Volley error to a TmxNetworkRequestListener: the HTTP status (-1 without a response)
 * and the response body, or the error's message when there is no body.
 */
public class TmxNetworkResponseErrorListener implements Response.ErrorListener {
    private final TmxNetworkRequestListener listener;

    public TmxNetworkResponseErrorListener(TmxNetworkRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener == null) {
            return;
        }
        NetworkResponse response = error != null ? error.networkResponse : null;
        int statusCode = response != null ? response.statusCode : -1;
        String message = null;
        if (response != null && response.data != null && response.data.length > 0) {
            message = new String(response.data, StandardCharsets.UTF_8);
        } else if (error != null) {
            message = error.getMessage();
        }
        listener.onError(statusCode, message);
    }
}
