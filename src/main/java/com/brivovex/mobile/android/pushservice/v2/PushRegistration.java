package com.brivovex.mobile.android.pushservice.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's registration with the push service: the push id (the messaging token the device was given) and
 * whether the device is registered for channel messages, both kept on the device.
 */
public class PushRegistration {

    private static final String PREFS_NAME = "push_registration";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_CHANNEL_REGISTERED = "channel_registered";

    private final SharedPreferences preferences;

    public PushRegistration(Context context) {
        preferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The push id, or null before the device got one. */
    public String getPushId() {
        return preferences.getString(KEY_PUSH_ID, null);
    }

    /** The id the device goes by beside its push id: the device's kept UUID. */
    public String getPushDeviceId() {
        return com.brivovex.mobile.android.lib.calvetra_services.util.DeviceInfo.getDeviceUuid();
    }

    public void setPushId(String pushId) {
        preferences.edit().putString(KEY_PUSH_ID, pushId).apply();
    }

    public boolean isChannelRegistered() {
        return preferences.getBoolean(KEY_CHANNEL_REGISTERED, false);
    }

    public void setChannelRegistered(boolean registered) {
        preferences.edit().putBoolean(KEY_CHANNEL_REGISTERED, registered).apply();
    }
}
