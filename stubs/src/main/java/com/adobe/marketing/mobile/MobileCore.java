// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience Platform Mobile SDK core, not served by the
// registry): the members the app calls. No Adobe service here: it keeps the application and logs to logcat.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {
    private static volatile Application application;
    private static volatile LoggingMode logLevel = LoggingMode.ERROR;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void configureWithAppID(String appId) {
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void start(AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void log(LoggingMode mode, String tag, String message) {
        if (mode.ordinal() > logLevel.ordinal()) {
            return;
        }
        switch (mode) {
            case ERROR: Log.e(tag, message); break;
            case WARNING: Log.w(tag, message); break;
            case DEBUG: Log.d(tag, message); break;
            default: Log.v(tag, message); break;
        }
    }
}
