package com.brivovex.mobile.android.lib.bamimagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;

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

    /** Closes c, ignoring a null and any error. */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException | RuntimeException e) {
            // nothing to do
        }
    }

    /** The rotation (0, 90, 180 or 270 degrees) that the picture's EXIF data asks for; 0 when there is none. */
    public static int getOrientation(Uri uri) {
        if (uri == null || uri.getPath() == null
                || (uri.getScheme() != null && !"file".equals(uri.getScheme()))) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned by degrees (the source is recycled when a new one was made). */
    public static Bitmap rotate(Bitmap source, int degrees) {
        if (source == null || degrees % 360 == 0) {
            return source;
        }
        Matrix m = new Matrix();
        m.setRotate(degrees, source.getWidth() / 2f, source.getHeight() / 2f);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /**
     * The bitmap turned upright (orientation in degrees) and scaled, keeping its aspect ratio, to fit within
     * width x height (a side of 0 or less sets no bound). The source is not recycled.
     */
    public static Bitmap scaleAndRotate(Bitmap source, int width, int height, int orientation) {
        if (source == null) {
            return null;
        }
        boolean sideways = orientation % 180 != 0;
        float w = sideways ? source.getHeight() : source.getWidth();
        float h = sideways ? source.getWidth() : source.getHeight();
        float scale = 1f;
        if (width > 0 && height > 0) {
            scale = Math.min(width / w, height / h);
        } else if (width > 0) {
            scale = width / w;
        } else if (height > 0) {
            scale = height / h;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postRotate(orientation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * The source fitted to targetWidth x targetHeight: scaled so that it covers the target (a smaller source is
     * enlarged only when scaleUp is set, else centred on a black bitmap of the target size) and cropped to its
     * centre. scaler, when given, is the matrix the scaling is put on. recycle frees the source.
     */
    public static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight,
                                   boolean scaleUp, boolean recycle) {
        int deltaX = source.getWidth() - targetWidth;
        int deltaY = source.getHeight() - targetHeight;
        if (!scaleUp && (deltaX < 0 || deltaY < 0)) {
            // the source is smaller than the target in a dimension: centre it, unscaled, on the target
            Bitmap b2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b2);
            int deltaXHalf = Math.max(0, deltaX / 2);
            int deltaYHalf = Math.max(0, deltaY / 2);
            Rect src = new Rect(deltaXHalf, deltaYHalf,
                    deltaXHalf + Math.min(targetWidth, source.getWidth()),
                    deltaYHalf + Math.min(targetHeight, source.getHeight()));
            int dstX = (targetWidth - src.width()) / 2;
            int dstY = (targetHeight - src.height()) / 2;
            Rect dst = new Rect(dstX, dstY, targetWidth - dstX, targetHeight - dstY);
            c.drawBitmap(source, src, dst, null);
            if (recycle) {
                source.recycle();
            }
            return b2;
        }
        float bitmapWidthF = source.getWidth();
        float bitmapHeightF = source.getHeight();
        float bitmapAspect = bitmapWidthF / bitmapHeightF;
        float viewAspect = (float) targetWidth / targetHeight;

        Matrix m = scaler != null ? scaler : new Matrix();
        float scale = bitmapAspect > viewAspect ? targetHeight / bitmapHeightF : targetWidth / bitmapWidthF;
        if (scale < .9F || scale > 1F) {
            m.setScale(scale, scale);
        } else {
            m.reset();
        }
        Bitmap b1 = m.isIdentity() ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        if (recycle && b1 != source) {
            source.recycle();
        }
        int dx1 = Math.max(0, b1.getWidth() - targetWidth);
        int dy1 = Math.max(0, b1.getHeight() - targetHeight);
        Bitmap b2 = Bitmap.createBitmap(b1, dx1 / 2, dy1 / 2, Math.min(targetWidth, b1.getWidth()),
                Math.min(targetHeight, b1.getHeight()));
        if (b2 != b1 && (recycle || b1 != source)) {
            b1.recycle();
        }
        return b2;
    }
}
