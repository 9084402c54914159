package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.BuildConfig;

/**
 * Which kind of build the app is (dev, QA, beta or release), read from the app's build type.
 */
public class BuildEnvironment {

    private final String buildType;

    public BuildEnvironment(Context context) {
        this(BuildConfig.BUILD_TYPE);
    }

    BuildEnvironment(String buildType) {
        this.buildType = buildType != null ? buildType : "";
    }

    public boolean isDevBuild() {
        return "debug".equalsIgnoreCase(buildType) || "dev".equalsIgnoreCase(buildType);
    }

    public boolean isQaBuild() {
        return "qa".equalsIgnoreCase(buildType);
    }

    public boolean isBetaBuild() {
        return "beta".equalsIgnoreCase(buildType);
    }
}
