package com.brivovex.mobile.android.lib.bamimagelib;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivovex.mobile.android.lib.bamimagelib.gallery.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The image library's access to pictures: loaders for a source, and storing a new picture in a folder and in
 * the media store.
 */
public final class ImageManager {

    private ImageManager() {
    }

    /** A loader for the pictures at uri (sort: the library's sort order, kept for the loader). */
    public static ImageLoader createImageLoader(ContentResolver resolver, Uri uri, int sort) {
        return new ImageLoader(resolver, uri, sort);
    }

    /**
     * Writes the picture (the jpeg bytes when given, else the bitmap as jpeg) to directory/filename and adds it
     * to the media store with its title, date taken and location. degree[0] gets the picture's rotation (0: the
     * bitmap is written upright). Returns the media-store Uri, or the file's Uri when the store refuses it.
     */
    public static Uri addImage(ContentResolver resolver, String title, long dateTaken, Location location,
                               String directory, String filename, Bitmap source, byte[] jpegData, int[] degree)
            throws IOException {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File file = new File(dir, filename);
        OutputStream out = new FileOutputStream(file);
        try {
            if (jpegData != null) {
                out.write(jpegData);
            } else if (source != null) {
                source.compress(Bitmap.CompressFormat.JPEG, 75, out);
            }
        } finally {
            ImageUtils.closeSilently(out);
        }
        if (degree != null && degree.length > 0) {
            degree[0] = jpegData != null ? ImageUtils.getOrientation(Uri.fromFile(file)) : 0;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, degree != null && degree.length > 0 ? degree[0] : 0);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        if (location != null) {
            values.put(MediaStore.Images.Media.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.Media.LONGITUDE, location.getLongitude());
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // the store refused the entry: the file is still there
        }
        return uri != null ? uri : Uri.fromFile(file);
    }
}
