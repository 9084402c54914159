package com.brivovex.mobile.android.lib.calvetra_services;

public final class BuildConfig {
}
