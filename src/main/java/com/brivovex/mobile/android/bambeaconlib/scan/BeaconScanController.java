package com.brivovex.mobile.android.bambeaconlib.scan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app's beacon scanning is switched on, as the push settings set it; kept on the device.
 */
public class BeaconScanController {

    private static final String PREFS_NAME = "bambeaconlib_scan";
    private static final String KEY_ENABLED = "enabled";

    private final SharedPreferences preferences;

    public BeaconScanController(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, false);
    }
}
