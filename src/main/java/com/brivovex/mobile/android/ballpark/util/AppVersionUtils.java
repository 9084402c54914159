package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;

import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * The app-version settings the services send ("appversions", stored locally): a list of version entries, the
 * first of which holds this app version's settings (upgrade message, store addresses, season, distances,
 * check-in window, switches). A setting the entry lacks (or no stored settings) gives the default.
 */
public final class AppVersionUtils {

    private static final String REQUEST_NAME = "appversions";

    private AppVersionUtils() {
    }

    /** The stored version entries, or null when none are stored. */
    public static JSONArray getAppVersions(Context context) {
        Object stored;
        try {
            stored = RequestFactory.create(REQUEST_NAME).readFromStorage(context);
        } catch (Exception e) {
            return null;
        }
        try {
            if (stored instanceof JSONArray) {
                return (JSONArray) stored;
            }
            if (stored instanceof JSONObject) {
                JSONObject object = (JSONObject) stored;
                JSONArray versions = object.optJSONArray("appVersions");
                if (versions == null) {
                    versions = object.optJSONArray("versions");
                }
                return versions;
            }
            if (stored instanceof String) {
                String text = ((String) stored).trim();
                return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("appVersions");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** This version's entry (the first), or an empty one. */
    private static JSONObject entry(Context context) {
        JSONArray versions = context == null ? null : getAppVersions(context);
        JSONObject entry = versions == null ? null : versions.optJSONObject(0);
        return entry == null ? new JSONObject() : entry;
    }

    public static String getUpgradeMessage(Context context) {
        return entry(context).optString("upgradeMessage", "");
    }

    public static boolean isUpgradeAvailable(Context context) {
        return getUpgradeMessage(context).length() > 0;
    }

    public static String getStoreUrl(Context context) {
        return entry(context).optString("storeUrl", "market://details?id=" + context.getPackageName());
    }

    public static String getAmazonStoreUrl(Context context) {
        return entry(context).optString("amazonStoreUrl",
                "amzn://apps/android?p=" + context.getPackageName());
    }

    /** The season the ticket flows sell for (the current year by default). */
    public static String getSeason(Context context) {
        return entry(context).optString("season", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    /** The beacon signal threshold (dBm) of the content key's venue, else of the entry. */
    public static int getRssiThreshold(Context context, String key) {
        JSONObject entry = entry(context);
        JSONObject thresholds = entry.optJSONObject("rssiThresholds");
        if (thresholds != null && key != null && thresholds.has(key)) {
            return thresholds.optInt(key);
        }
        return entry.optInt("rssiThreshold", -80);
    }

    /** How long (ms) the ticket web view waits before its overlay shows. */
    public static long getOverlayDelay(Context context) {
        return entry(context).optLong("overlayDelay", 3000L);
    }

    /** How near (miles) a ballpark counts as nearby. */
    public static double getNearbyDistance(Context context) {
        return entry(context).optDouble("nearbyDistance", 1.0);
    }

    public static double getMaxDistanceFromBallpark(Context context) {
        return entry(context).optDouble("maxDistanceFromBallpark", 1.0);
    }

    /** Hours before a game that check-in opens. */
    public static int getCheckInTime(Context context) {
        return entry(context).optInt("checkInTime", 2);
    }

    public static boolean isUploadAllowed(Context context) {
        return entry(context).optBoolean("uploadAllowed", true);
    }

    public static boolean isPhotoUploadSupported(Context context) {
        return entry(context).optBoolean("photoUploadSupported", true);
    }

    /** The battery promo's image (none: the bundled one). */
    public static String getBatteryImageUrl(Context context) {
        return entry(context).optString("batteryImageUrl", "");
    }

    /** The battery promo's message id: a promo with a higher id than the one last shown is new. */
    public static int getBatteryMessageId(Context context) {
        return entry(context).optInt("batteryMessageId", 0);
    }

    public static boolean isBatteryPromoEnabled(Context context) {
        return entry(context).optBoolean("batteryPromoEnabled", false);
    }

    /** What a non-game event's id starts with in the services' event ids (none set: nothing). */
    public static String getEventPrefix() {
        return entry(AppContext.get()).optString("eventPrefix", "");
    }

    /** Whether the guide's food ordering links open the ordering screen (this version's "foodOrderingEnabled"). */
    public static boolean isFoodOrderingEnabled() {
        return entry(com.brivovex.mobile.android.ballpark.BallparkApplication.getInstance()).optBoolean("foodOrderingEnabled", false);
    }

    /** Whether the guide's augmented reality links open the AR screen (this version's "augmentedRealityEnabled"). */
    public static boolean isAugmentedRealityEnabled() {
        return entry(com.brivovex.mobile.android.ballpark.BallparkApplication.getInstance()).optBoolean("augmentedRealityEnabled", false);
    }

    /** The ids of the venues that are partner venues (this version's "partnerVenueIds"), or null when none are given. */
    public static java.util.List<String> getPartnerVenueIds(Context context) {
        JSONArray ids = entry(context).optJSONArray("partnerVenueIds");
        if (ids == null) {
            return null;
        }
        java.util.List<String> result = new java.util.ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            result.add(ids.optString(i));
        }
        return result;
    }
}
