/*
 * Static wrappers over android.util.Log. Each one passes msg through String.valueOf, so a null
 * message is logged as the text null instead of reaching the platform as null.
 */
package com.dranotix.presencesdk.util;

/**
 * The SDK's logger: forwards to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}
