package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.brivovex.mobile.android.ballpark.util.NetworkUtils;

/**
 * Answers questions about the build the app runs as (for the screens' debug tools).
 */
public class ConnectivityChecker {

    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the app is a debuggable build. */
    public boolean isDebugMode() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the device has a network connection now. */
    public boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
