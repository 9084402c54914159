package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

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
}
