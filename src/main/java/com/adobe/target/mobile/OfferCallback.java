package com.adobe.target.mobile;

import com.adobe.target.mobile.NaradaClientService.MessageListener;
import com.adobe.target.mobile.NaradaClientService.StateListener;
import com.adobe.target.mobile.TargetJsonFactory.JsonObjectWrapper;

import app.target.TargetException;

/**
 * The authoring client that TargetManager binds (NaradaClientService): connecting, closing, sending
 * metadata, following the app to the background and back, and its listeners. sendMetadata may throw
 * TargetException.
 */
public interface OfferCallback {
    void connect();
    void connect(final String deeplinkToken);
    void close();
    void sendMetadata(final JsonObjectWrapper data) throws TargetException;
    void onPause();
    void onResume();
    void addMessageListener(final MessageListener messageListener);
    void addStateListener(final StateListener stateListener);
}
