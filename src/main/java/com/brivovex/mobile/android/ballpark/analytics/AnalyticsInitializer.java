package com.brivovex.mobile.android.ballpark.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

import java.util.HashMap;

/**
 * Sets up the older screens' analytics once per process (BaseDeviceActivity calls it from every
 * onCreate): the app's name and version go into AnalyticsTracker2's context data, which is sent with
 * each page view and action. The work is posted to the given handler, so it runs after the calling
 * onCreate.
 */
public final class AnalyticsInitializer {

    private static boolean initialized;

    private AnalyticsInitializer() {
    }

    public static synchronized void initialize(Context context, Handler handler) {
        if (initialized) {
            return;
        }
        initialized = true;
        final Context appContext = context.getApplicationContext();
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> contextData = AnalyticsTracker2.getInstance().getContextData();
                contextData.put("appName", appContext.getPackageName());
                try {
                    PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    contextData.put("appVersion", info.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    // The app's own package is always installed; without it no version is sent.
                }
            }
        });
    }
}
