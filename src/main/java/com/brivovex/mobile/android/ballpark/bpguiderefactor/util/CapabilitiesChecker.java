package com.brivovex.mobile.android.ballpark.bpguiderefactor.util;

import android.net.Uri;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which guide links the device can open: a capability ("client:VR video") is registered with the lowest
 * API level that supports it, and a link whose URL names a capability is supported only from that level on.
 * A URL that names no registered capability is always supported.
 */
public class CapabilitiesChecker {

    private final Map<String, Integer> minimumApiLevels = new LinkedHashMap<>();

    public void addCapability(String capability, int minimumApiLevel) {
        minimumApiLevels.put(capability, minimumApiLevel);
    }

    public boolean isSupported(String url) {
        if (url == null) {
            return true;
        }
        String decoded = Uri.decode(url);
        for (Map.Entry<String, Integer> entry : minimumApiLevels.entrySet()) {
            if (decoded.contains(entry.getKey()) && Build.VERSION.SDK_INT < entry.getValue()) {
                return false;
            }
        }
        return true;
    }
}
