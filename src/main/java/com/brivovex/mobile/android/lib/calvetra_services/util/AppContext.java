package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.BallparkApplication;

/**
 * The services library's hold on the application Context, for code that has no Context of its own
 * (models, adapters, receivers). All three accessors hand back the one Context that the application
 * stores at start-up.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return BallparkApplication.Companion.getAppContext();
    }

    public static Context getContext() {
        return get();
    }

    public static Context getInstance() {
        return get();
    }
}
