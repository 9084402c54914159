package com.brivovex.mobile.android.lib.bamimagelib.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivovex.mobile.android.lib.bamimagelib.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One picture that the crop screen works on: a file or a content Uri, with its file path, title and date
 * taken (from the media store where it has them) and its bitmap, decoded at a bounded size.
 */
public class ImageSource {

    /** Longest side of the first, quick picture (getBitmap). */
    private static final int THUMBNAIL_SIDE = 512;

    private final ContentResolver resolver;
    private final Uri uri;
    private String dataPath;
    private String title;
    private long dateTaken;

    ImageSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        readDetails();
    }

    private void readDetails() {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.TITLE,
                    MediaStore.Images.ImageColumns.DATE_TAKEN};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    dataPath = cursor.getString(0);
                    title = cursor.getString(1);
                    dateTaken = cursor.getLong(2);
                }
            } catch (RuntimeException e) {
                // a provider without these columns: fall back to the Uri below
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            dataPath = uri.getPath();
        }
        if (dataPath == null) {
            dataPath = uri.getPath();
        }
        if (title == null && dataPath != null) {
            String name = new File(dataPath).getName();
            int dot = name.lastIndexOf('.');
            title = dot > 0 ? name.substring(0, dot) : name;
        }
        if (dateTaken == 0 && dataPath != null) {
            dateTaken = new File(dataPath).lastModified();
        }
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getTitle() {
        return title;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    /** A quick, small version of the picture (longest side about 512 px); rotated upright when rotate is set. */
    public Bitmap getBitmap(boolean rotate) {
        Bitmap bitmap = getFullSizeBitmap(THUMBNAIL_SIDE, THUMBNAIL_SIDE * THUMBNAIL_SIDE);
        if (bitmap != null && rotate) {
            int degrees = ImageUtils.getOrientation(dataPath != null && new File(dataPath).isFile()
                    ? Uri.fromFile(new File(dataPath)) : uri);
            if (degrees != 0) {
                bitmap = ImageUtils.rotate(bitmap, degrees);
            }
        }
        return bitmap;
    }

    /**
     * The picture decoded at the largest power-of-two step that keeps its smaller side at least minSideLength
     * (-1: no such bound) and its pixel count at most maxNumberOfPixels (-1: no bound). Null when it cannot be read.
     */
    public Bitmap getFullSizeBitmap(int minSideLength, int maxNumberOfPixels) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, minSideLength, maxNumberOfPixels);
            try (InputStream in = open()) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The decoding step: at least what keeps the pixel count within maxNumberOfPixels, and, where minSideLength
     * is given, as large as keeps the smaller side at least minSideLength; a power of two.
     */
    static int sampleSize(int width, int height, int minSideLength, int maxNumberOfPixels) {
        int lower = maxNumberOfPixels < 0 ? 1
                : (int) Math.ceil(Math.sqrt((double) width * height / maxNumberOfPixels));
        int upper = minSideLength < 0 ? lower
                : (int) Math.min(Math.floor((double) width / minSideLength), Math.floor((double) height / minSideLength));
        int wanted = Math.max(1, Math.max(lower, upper < lower ? lower : upper));
        int sample = 1;
        while (sample < wanted) {
            sample *= 2;
        }
        // a power of two above a pixel-count bound that was already met is one step too far
        if (sample > wanted && sample / 2 >= lower && (minSideLength >= 0 || sample / 2 >= wanted)) {
            sample /= 2;
        }
        return sample;
    }

    private InputStream open() throws IOException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
