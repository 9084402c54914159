package com.brivovex.mobile.android.ballpark.widget.alert;

import android.graphics.Color;

/** The styles of the older screens' message banners (AlertDialogHelper): the banner's background colour. */
public enum AlertStrings {
    DEFAULT(0xFF333333),
    SUCCESS(0xFF2E7D32),
    FAILURE(0xFFC62828),
    ERROR(0xFFC62828),
    /** The "something went wrong" error of the ticket flows. */
    genericError(0xFFC62828);

    private final int backgroundColor;

    AlertStrings(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return Color.WHITE;
    }
}
