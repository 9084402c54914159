package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * The background of the transfer form's fields: a clear rectangle outlined in the given colour,
 * strokeWidth pixels wide.
 */
public class BorderDrawable extends GradientDrawable {

    public BorderDrawable(Context context, int color, int strokeWidth) {
        super();
        setShape(RECTANGLE);
        setColor(Color.TRANSPARENT);
        setStroke(strokeWidth, color);
    }
}
