package com.brivovex.mobile.android.lib.bamimagelib;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the in-house image library (a fork of the crop-image library).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The bitmap scaled to width, keeping its aspect ratio. A bitmap narrower than width is enlarged only when
     * scaleUp is set; recycle frees the source once a new bitmap was made. Null in, null out.
     */
    public static Bitmap scaleToWidth(Bitmap source, int width, boolean scaleUp, boolean recycle) {
        if (source == null || width <= 0) {
            return source;
        }
        if (source.getWidth() == width || (source.getWidth() < width && !scaleUp)) {
            return source;
        }
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (recycle && scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
