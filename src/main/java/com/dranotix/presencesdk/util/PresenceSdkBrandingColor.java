package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.dranotix.presencesdk.R;

/**
 * The host's branding colors (buttons, header, theme), kept in the SDK's preferences.
 */
public final class PresenceSdkBrandingColor {
    private static final String PREFS = "presence_sdk_branding";
    private static final int NO_COLOR = 0;

    private PresenceSdkBrandingColor() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setBrandingColors(Context context, int buttonColor, int headerColor, int themeColor) {
        prefs(context).edit()
                .putInt("button", buttonColor)
                .putInt("header", headerColor)
                .putInt("theme", themeColor)
                .apply();
    }

    private static int tmColor(Context context) {
        return ContextCompat.getColor(context, R.color.presence_sdk_tm_brand);
    }

    /** The host's button color, or the SDK's own brand color when none was set. */
    public static int getBrandingColor(Context context) {
        if (context == null) {
            return NO_COLOR;
        }
        return prefs(context).getInt("button", tmColor(context));
    }

    /** The host's branding color, falling back to the SDK's brand color when none (or 0) is set. */
    public static int getBrandingOrTMColor(Context context) {
        int color = prefs(context).getInt("button", NO_COLOR);
        return color != NO_COLOR ? color : tmColor(context);
    }

    public static int getHeaderColor(Context context) {
        int color = prefs(context).getInt("header", NO_COLOR);
        return color != NO_COLOR ? color : getBrandingOrTMColor(context);
    }

    public static int getThemeColor(Context context) {
        int color = prefs(context).getInt("theme", NO_COLOR);
        return color != NO_COLOR ? color : getBrandingOrTMColor(context);
    }
}
