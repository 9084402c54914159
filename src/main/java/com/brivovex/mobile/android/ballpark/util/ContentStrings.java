package com.brivovex.mobile.android.ballpark.util;

import android.os.Build;

/**
 * Keys of the content the services send per device.
 */
public final class ContentStrings {

    private ContentStrings() {
    }

    /** The key the version settings' "rssiThresholds" are looked up under: this device's model. */
    public static String getKey() {
        return Build.MODEL;
    }
}
