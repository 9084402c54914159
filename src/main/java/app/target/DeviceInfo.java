package app.target;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Static cache of the device facts, filled by init (as AppInfoLoader.load does for the app); the getters return
 * null / 0 until init has run.
 */
public class DeviceInfo {
    public static DeviceProfile deviceProfile;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceProfile = new DeviceProfile(deviceId, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public static DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public static double getDensity() {
        return deviceProfile == null ? 0 : deviceProfile.density;
    }

    public static String getDeviceId() {
        return deviceProfile == null ? null : deviceProfile.deviceId;
    }
}
