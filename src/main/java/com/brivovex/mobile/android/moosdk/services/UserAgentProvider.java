package com.brivovex.mobile.android.moosdk.services;

import android.os.Build;

import com.brivovex.mobile.android.moosdk.BuildConfig;

/**
 * The User-Agent the SDK's requests carry: the SDK's name and version, and the device's Android
 * version and model.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        return "MooSdk/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
