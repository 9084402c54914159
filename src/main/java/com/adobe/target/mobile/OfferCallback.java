package com.adobe.target.mobile;

import com.adobe.target.mobile.NaradaClientService.MessageListener;
import com.adobe.target.mobile.NaradaClientService.StateListener;
import com.adobe.target.mobile.TargetJsonFactory.JsonObjectWrapper;

import app.target.TargetException;

/**
 * Callbacks for one offer request: a response, an error, a cancel or a ready signal. onResponse
 * may throw TargetException.
 */
public interface OfferCallback {
    void onResponse(final JsonObjectWrapper response) throws TargetException;
    void onError(final String error);
    void onCancel();
    void onReady();
    void addMessageListener(final MessageListener messageListener);
    void addStateListener(final StateListener stateListener);
}
