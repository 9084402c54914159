package com.brivovex.mobile.android.ballpark.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import javax.inject.Inject;

/**
 * Fits a screen to the device it opens on: phones (smallest width under 600dp) keep the older screens in
 * portrait; tablets turn freely.
 */
public class DeviceSetup {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    @Inject
    public DeviceSetup() {
    }

    public void apply(Activity activity) {
        if (activity.getResources().getConfiguration().smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
