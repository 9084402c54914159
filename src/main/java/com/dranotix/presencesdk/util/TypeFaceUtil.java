package com.dranotix.presencesdk.util;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.List;

/**
 * Gives the SDK's texts its typeface.
 */
public final class TypeFaceUtil {
    private TypeFaceUtil() {
    }

    public static void setTypeFace(List<? extends TextView> textViews) {
        if (textViews == null) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
            }
        }
    }
}
