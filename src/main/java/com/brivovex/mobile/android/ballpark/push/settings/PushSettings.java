package com.brivovex.mobile.android.ballpark.push.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

/**
 * The user's push settings as the push receiver reads them: notifications on or off (the global push switch of
 * the push settings screen, on by default) and whether a notification plays the notification sound (on unless
 * the user turned it off).
 */
public final class PushSettings {

    private PushSettings() {
    }

    public static boolean areNotificationsEnabled() {
        Context context = AppContext.getContext();
        return preferences(context).getBoolean(context.getString(R.string.pref_push_global_key), true);
    }

    public static boolean isSoundEnabled() {
        Context context = AppContext.getContext();
        return preferences(context).getBoolean(context.getString(R.string.pref_push_sound_key), true);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
