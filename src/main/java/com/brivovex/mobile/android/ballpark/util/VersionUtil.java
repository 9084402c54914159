package com.brivovex.mobile.android.ballpark.util;

import android.os.Build;

/**
 * What the running Android version supports.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /** Activity and fragment transitions (android.transition) exist from Lollipop (API 21) on. */
    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
