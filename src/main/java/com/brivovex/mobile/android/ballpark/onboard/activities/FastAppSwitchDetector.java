package com.brivovex.mobile.android.ballpark.onboard.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Tells a fast app switch (the user came back to the app shortly after the last onboarding, or reopened it
 * from the recent apps) from a fresh launch; each check counts as the last onboarding.
 */
class FastAppSwitchDetector {

    private static final String PREF_LAST_ONBOARDING = "last_onboarding_time";
    private static final long FAST_SWITCH_MILLIS = 5 * 60 * 1000L;

    boolean isFastAppSwitch(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long last = preferences.getLong(PREF_LAST_ONBOARDING, 0L);
        preferences.edit().putLong(PREF_LAST_ONBOARDING, now).apply();
        boolean fromRecents = intent != null
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        return fromRecents || (last > 0 && now - last < FAST_SWITCH_MILLIS);
    }
}
