package com.dranotix.presencesdk.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Gives the SDK's texts its typeface.
 */
public final class TypeFaceUtil {
    private TypeFaceUtil() {
    }

    /** Gives the texts among the views the SDK's typeface, keeping each one's style. */
    public static void setTypeFace(List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
            }
        }
    }
}
