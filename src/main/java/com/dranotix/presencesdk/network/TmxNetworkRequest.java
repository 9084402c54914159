/*
 * Builds each SDK call as a Volley request. Volley asks it for headers, body and content type
 * before sending, and asks it to parse once the response bytes arrive. Headers are rebuilt on
 * every getHeaders call from ConfigManager and TokenManager. The token flags must therefore be
 * set, through the second constructor or the enable methods, before the queue sends the request.
 * The decoded text goes to the listener through deliverResponse, and failures go to the error
 * listener passed to the base class.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request of the SDK: sends a JSON body (none when empty) and hands the response body to
 * the listener as text. The base headers carry the consumer API key and, for a host and/or an
 * Archtics request, that backend's access token.
 */
public class TmxNetworkRequest extends Request<String> {
    private final Context context;
    private final String requestBody;
    private final Response.Listener<String> listener;
    /**
     * These flags can change after construction and are read only when getHeaders runs, so a
     * change made before sending still takes effect.
     */
    private boolean hostRequest;
    private boolean archticsRequest;

    public TmxNetworkRequest(Context context, int method, String url, String requestBody,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Both token flags start false, so only Accept and the API key are sent unless a flag is
        // enabled later.
        this(context, method, url, requestBody, false, false, listener, errorListener);
    }

    public TmxNetworkRequest(Context context, int method, String url, String requestBody,
                             boolean hostRequest, boolean archticsRequest,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.requestBody = requestBody;
        this.listener = listener;
        this.hostRequest = hostRequest;
        this.archticsRequest = archticsRequest;
    }

    public void enableHostRequest(boolean enable) {
        hostRequest = enable;
    }

    public void enableArchticsRequest(boolean enable) {
        archticsRequest = enable;
    }

    public boolean isHostRequest() {
        return hostRequest;
    }

    public boolean isArchticsRequest() {
        return archticsRequest;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Without a context neither ConfigManager nor TokenManager can be reached, so only Accept
        // is sent.
        if (context != null) {
            String apiKey = ConfigManager.getInstance(context).getConsumerApiKey();
            if (!TextUtils.isEmpty(apiKey)) {
                headers.put("X-API-Key", apiKey);
            }
            TokenManager tokenManager = TokenManager.getInstance(context);
            // The host and Archtics flags are independent, and setting both sends both token
            // headers. An empty stored token leaves its header out rather than sending a blank
            // value.
            if (hostRequest) {
                String token = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST);
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Host", token);
                }
            }
            if (archticsRequest) {
                String token = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Archtics", token);
                }
            }
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (TextUtils.isEmpty(requestBody)) {
            // A null body makes TmxUrlConnectionNetwork skip writing output and setting
            // Content-Type.
            return null;
        }
        return requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body is decoded with the charset named in Content-Type, or UTF-8 when none is
            // named. An unsupported charset name falls into the catch and is decoded as UTF-8 as
            // well.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data, StandardCharsets.UTF_8);
        }
        // The cache entry comes from the response's own cache headers, which decide what the
        // queue's disk cache may keep.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
