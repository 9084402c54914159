package com.dranotix.presencesdk.util;

import android.graphics.Color;

/**
 * The SDK's content theme over the branding color: DARK draws dark (black) text and icons over a
 * light branding color, LIGHT draws white ones over a dark branding color.
 */
public enum PresenceSdkTheme {
    LIGHT(Color.WHITE),
    DARK(Color.BLACK);

    private final int color;

    PresenceSdkTheme(int color) {
        this.color = color;
    }

    /** The text and icon color of the theme. */
    public int getColor() {
        return color;
    }
}
