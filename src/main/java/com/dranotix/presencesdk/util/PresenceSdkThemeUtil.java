package com.dranotix.presencesdk.util;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

/**
 * Picks the content theme for the branding theme color: DARK content over a light color, LIGHT
 * content over a dark one.
 */
public final class PresenceSdkThemeUtil {
    private PresenceSdkThemeUtil() {
    }

    public static PresenceSdkTheme getTheme(Context context) {
        int themeColor = PresenceSdkBrandingColor.getThemeColor(context);
        return ColorUtils.calculateLuminance(themeColor) > 0.5 ? PresenceSdkTheme.DARK : PresenceSdkTheme.LIGHT;
    }
}
