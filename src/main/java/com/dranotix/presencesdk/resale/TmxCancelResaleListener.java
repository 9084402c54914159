package com.dranotix.presencesdk.resale;

/**
 * Hears how cancelling a resale posting goes.
 */
public interface TmxCancelResaleListener {
    void onResaleDeleteStarted();

    void onResaleDeleteSuccess(String postingId);

    void onResaleDeleteFailed();
}
