package com.brivovex.mobile.android.bambeaconlib.util;

import com.google.android.gms.common.api.Status;

import timber.log.Timber;

/**
 * The answer to a Nearby call (named by method, for the log): runs onSuccess when the call succeeded, else hands
 * the status to onFailure and runs it. Either may be left out.
 */
public class ResultCallback implements com.google.android.gms.common.api.ResultCallback<Status> {

    private final String method;
    private final Runnable onSuccess;
    private final CallbackRunnable onFailure;

    public ResultCallback(String method) {
        this(method, null, null);
    }

    public ResultCallback(String method, Runnable onSuccess, CallbackRunnable onFailure) {
        this.method = method;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Timber.i("%s succeeded.", method);
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else {
            Timber.e("%s failed: %s", method, com.google.android.gms.common.api.CommonStatusCodes.getStatusCodeString(status.getStatusCode()));
            if (onFailure != null) {
                onFailure.setStatus(status);
                onFailure.run();
            }
        }
    }
}
