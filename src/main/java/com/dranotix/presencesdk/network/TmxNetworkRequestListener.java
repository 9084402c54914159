package com.dranotix.presencesdk.network;

/**
 * The result of one SDK request: the body as text, or the HTTP status (-1 when there was no
 * response) and a message.
 */
public interface TmxNetworkRequestListener {
    void onError(int statusCode, String error);

    void onResponse(String response);
}
