package com.brivovex.mobile.android.ballpark;

/**
 * The app's build constants, which the Android Gradle plugin generates and this Maven build does not: the
 * application id and the build type (a debug build).
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.brivovex.mobile.android.ballpark";
  public static final String BUILD_TYPE = "debug";
}
