package com.dranotix.presencesdk.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.ConfigManager;

import secureentry.EntryClock;

/**
 * Small helpers shared by the SDK's screens.
 */
public final class CommonUtils {
    private static final String TM_APP_PACKAGE = "com.ticketmaster.mobile.android";

    private CommonUtils() {
    }

    /** Whether the host app is the ticket vendor's own app. */
    public static boolean checkIfTmApp(Context context) {
        return context != null && context.getPackageName().startsWith(TM_APP_PACKAGE);
    }

    /** The team name of the configured consumer key, else the display name the host set. */
    public static String getTeamName(Context context) {
        ConfigManager config = ConfigManager.getInstance(context);
        String name = config.getTeamName();
        return name == null || name.isEmpty() ? config.getTeamDisplayName() : name;
    }

    /** The clock that rotating barcodes are drawn against. */
    public static EntryClock getSecureEntryClock(Context context) {
        return EntryClock.getInstance();
    }

    public static String getPsdkVersionString() {
        return PresenceSDK.VERSION_NUMBER;
    }

    /** The color with its alpha replaced by the given fraction (0..1). */
    public static int getColorWithAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Greys a view out and stops it taking clicks. */
    public static void setDisabled(View view) {
        view.setEnabled(false);
        view.setClickable(false);
        view.setAlpha(0.5f);
    }

    /** Paints the status bar in the host's header color. */
    public static void changeStatusBarColor(Window window, Context context) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(PresenceSdkBrandingColor.getHeaderColor(context));
    }
}
