package com.brivovex.mobile.android.bambeaconlib.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens that may ask for the beacon scan (Nearby) permissions. The app's
 * BaseBallparkNearbyPermissionActivity builds on it and uses only the AppCompat activity it is.
 */
public abstract class NearbyPermissionActivity extends AppCompatActivity {
}
