package com.brivovex.mobile.android.lib.calvetra_services.data;

/**
 * A listener for a data request's answer; the same contract as ResponseCallback (onSuccess with the result
 * and the request's parameters, onFailure/onError on failure), so a request takes either.
 */
public abstract class DataRequestListener extends ResponseCallback {
}
