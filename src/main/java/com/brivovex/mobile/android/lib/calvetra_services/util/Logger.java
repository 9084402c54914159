/*
 * Thin static wrappers over android.util.Log at four levels: debug, info, warn and error. Each
 * level has several alias names, and the short, long and log() names all end in the same Log call.
 * Every message goes through String.valueOf first, so a null message is written as the text null.
 * The throwable forms pass the error straight to Log, which appends its stack trace.
 */
package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.util.Log;

/**
 * The services library's log helper: each call writes one line under the caller's tag to the Android log,
 * with the throwable's stack trace where one is passed. log() is the library's debug-level line.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable error) {
        Log.d(tag, String.valueOf(message), error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable error) {
        Log.d(tag, String.valueOf(message), error);
    }

    /**
     * Alias of debug for the plain form only. d has no throwable overload here, so a caller with
     * an error uses debug or log.
     */
    public static void d(String tag, String message) {
        debug(tag, message);
    }

    /**
     * info has no throwable overload, unlike the other levels.
     */
    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, String.valueOf(message), error);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void warning(String tag, String message, Throwable error) {
        warn(tag, message, error);
    }

    /**
     * The short names w and e take only the form with a throwable; warn/warning and error cover
     * the plain form as well.
     */
    public static void w(String tag, String message, Throwable error) {
        warn(tag, message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void e(String tag, String message, Throwable error) {
        error(tag, message, error);
    }
}
