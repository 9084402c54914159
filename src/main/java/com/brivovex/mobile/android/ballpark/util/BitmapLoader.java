package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads bitmaps for the photo screens: from a web address or from a local file/content Uri, the latter
 * decoded down to a bounding size; and keeps the photo files in the app's cache folder.
 */
public final class BitmapLoader {

    private static final String PHOTO_FOLDER = "photos";

    private BitmapLoader() {
    }

    /** The folder of the photos taken or edited in the app (created when missing). */
    public static File getCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), PHOTO_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new empty jpeg file named after name in the photo folder. */
    public static File createImageFile(Context context, String name) throws IOException {
        File file = new File(getCacheDirectory(context), name + ".jpg");
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** The bitmap at url (http(s), file or content); blocks, so call it off the main thread. */
    public static Bitmap loadBitmap(Context context, String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The image at uri decoded at the largest power-of-two step that still covers maxWidth x maxHeight. */
    public static Bitmap loadBitmap(Context context, int maxWidth, int maxHeight, Uri uri) {
        return decodeScaled(context, maxWidth, maxHeight, uri);
    }

    /** As loadBitmap with a bounding size; null when the image cannot be read. */
    public static Bitmap decodeScaled(Context context, int maxWidth, int maxHeight, Uri uri) {
        try {
            return decode(context, maxWidth, maxHeight, uri);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, int maxWidth, int maxHeight, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
