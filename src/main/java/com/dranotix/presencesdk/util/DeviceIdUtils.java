package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

/**
 * The install's device id for the SDK's request headers, and the device language check.
 */
public final class DeviceIdUtils {
    private static final String PREFS = "presence_sdk_device";

    private DeviceIdUtils() {
    }

    /** A random id made on first use and kept for the install. */
    public static synchronized String getUniqueUserId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static boolean isFrench() {
        return Locale.FRENCH.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
