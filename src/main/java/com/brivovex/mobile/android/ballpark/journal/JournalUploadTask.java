package com.brivovex.mobile.android.ballpark.journal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Prepares a taken or edited photo for upload, off the main thread (callers submit it to the
 * BackgroundExecutor): the image is copied into a new file of the app's photo folder (named after
 * the prefix: a game pk or "jphoto"), its MD5 hash and length are worked out and a small thumbnail
 * file is written beside it. The result goes to onPhotoPrepared (its default hands it on to
 * onUploadComplete); callers override the one they use and queue the photo as a PendingPhoto, which
 * BallparkService's PhotoUploader then sends.
 *
 * The image is read from the Uri given, or when that is null from the editor's result intent (its
 * data, or the Uri that EditPhotoActivity puts in the intent's action).
 */
public class JournalUploadTask implements Runnable {

    private static final String TAG = JournalUploadTask.class.getSimpleName();

    /** The bounding size of the thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 200;

    protected final Intent resultIntent;
    protected final Context context;
    protected final String prefix;
    protected final Uri uri;

    public JournalUploadTask(Intent resultIntent, Context context, String prefix, Uri uri) {
        this.resultIntent = resultIntent;
        this.context = context;
        this.prefix = TextUtils.isEmpty(prefix) ? "photo" : prefix;
        this.uri = uri;
    }

    /** A new empty jpeg file in the app's photo folder whose name starts with prefix. */
    public static File createTempFile(Context context, String prefix) throws IOException {
        return File.createTempFile(prefix, ".jpg", BitmapLoader.getCacheDirectory(context));
    }

    /** A new empty jpeg file named after name and the time, in the app's photo folder. */
    public static File createImageFile(Context context, String name) throws IOException {
        return BitmapLoader.createImageFile(context, name + "_" + System.currentTimeMillis());
    }

    @Override
    public void run() {
        Uri source = sourceUri();
        if (source == null) {
            Logger.warn(TAG, "No photo to prepare");
            return;
        }
        try {
            File photo = createTempFile(context, prefix + "_");
            String hash;
            try {
                hash = copy(source, photo);
            } catch (IOException e) {
                photo.delete();
                throw e;
            }
            if (Thread.currentThread().isInterrupted()) {
                photo.delete();
                return;
            }
            String thumbnail = writeThumbnail(photo);
            onPhotoPrepared(hash, photo.getAbsolutePath(), photo.length(), thumbnail);
        } catch (IOException e) {
            Logger.error(TAG, "Unable to prepare the photo " + source, e);
        }
    }

    /**
     * The prepared photo: the hex MD5 of its bytes, the path of its file, its length in bytes and
     * the path of its thumbnail (null when none could be made).
     */
    protected void onPhotoPrepared(String hash, String fileName, long length, String thumbnail) {
        onUploadComplete(hash, fileName, length, thumbnail);
    }

    /** As onPhotoPrepared, for the callers that override this one. */
    protected void onUploadComplete(String hash, String fileName, long length, String thumbnail) {
    }

    private Uri sourceUri() {
        if (uri != null) {
            return uri;
        }
        if (resultIntent == null) {
            return null;
        }
        if (resultIntent.getData() != null) {
            return resultIntent.getData();
        }
        return TextUtils.isEmpty(resultIntent.getAction()) ? null : Uri.parse(resultIntent.getAction());
    }

    /** Copies the image at source into target and returns the hex MD5 of the bytes copied. */
    private String copy(Uri source, File target) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = open(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private InputStream open(Uri source) throws IOException {
        if (source.getScheme() == null || "file".equals(source.getScheme())) {
            return new FileInputStream(source.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }

    private String writeThumbnail(File photo) {
        Bitmap bitmap = BitmapLoader.decodeScaled(context, THUMBNAIL_SIZE, THUMBNAIL_SIZE, Uri.fromFile(photo));
        if (bitmap == null) {
            return null;
        }
        File thumbnail = new File(photo.getParentFile(), "thumb_" + photo.getName());
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return thumbnail.getAbsolutePath();
        } catch (IOException e) {
            Logger.warn(TAG, "Unable to write the thumbnail", e);
            return null;
        }
    }
}
