package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the spanned text in a font file of the app's assets (e.g. "Roboto-Medium.ttf" under fonts/).
 * Typefaces are loaded once per name and kept; a font the assets don't hold falls back to the default
 * typeface. The static lookups serve the views that set a font from their layout attributes.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private static final String FONT_DIR = "fonts/";
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private final Typeface typeface;

    public CustomTypefaceSpan(Context context, String fontName) {
        this.typeface = getTypeface(context, fontName);
    }

    public static Typeface getTypeface(Context context, String fontName) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), FONT_DIR + fontName);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                CACHE.put(fontName, typeface);
            }
            return typeface;
        }
    }

    public static Typeface loadTypeface(Context context, String fontName) {
        return getTypeface(context, fontName);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
