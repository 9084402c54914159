package com.brivovex.mobile.android.lib.calvetra_services.data;

import java.util.Map;

/**
 * The services library's answer to one request (a data request or an image load): onSuccess with the
 * result and the request's parameters, or on failure onFailure, which by default hands the error to
 * onError, so a caller overrides whichever of the two it handles.
 */
public abstract class ResponseCallback {

    public abstract void onSuccess(Object response, Map<?, ?> params);

    public void onFailure(Exception error, Map<?, ?> params) {
        onError(error, params);
    }

    public void onError(Exception error, Map<?, ?> params) {
    }
}
