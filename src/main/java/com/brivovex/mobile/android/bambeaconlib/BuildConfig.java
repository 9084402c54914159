package com.brivovex.mobile.android.bambeaconlib;

public final class BuildConfig {
}
