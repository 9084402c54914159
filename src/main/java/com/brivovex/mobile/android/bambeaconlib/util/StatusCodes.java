package com.brivovex.mobile.android.bambeaconlib.util;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.messages.Strategy;

/**
 * Texts of the codes that the Nearby client reports, and the scan strategy of the library (beacons only).
 */
public final class StatusCodes {

    private StatusCodes() {
    }

    /** The text of a connection-suspended cause or a status code. */
    public static String getStatusMessage(int code) {
        switch (code) {
            case GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST:
                return "NETWORK_LOST";
            default:
                return CommonStatusCodes.getStatusCodeString(code);
        }
    }

    public static Strategy getStrategy() {
        return Strategy.BLE_ONLY;
    }
}
