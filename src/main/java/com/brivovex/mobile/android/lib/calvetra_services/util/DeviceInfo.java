package com.brivovex.mobile.android.lib.calvetra_services.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * Device identifiers shown on the about screen.
 */
public final class DeviceInfo {

    private static final String PREF_DEVICE_UUID = "calvetra_device_uuid";

    private DeviceInfo() {
    }

    /** A random UUID made on first use and kept in the app's preferences. */
    public static synchronized String getDeviceUuid() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.get());
        String uuid = preferences.getString(PREF_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    /** Android gives apps no Wi-Fi MAC address any more: null (the caller shows "NA"). */
    public static String getWifiMacAddress() {
        return null;
    }

    /** Android gives apps no IMEI any more: null (the caller shows "NA"). */
    public static String getImei() {
        return null;
    }
}
