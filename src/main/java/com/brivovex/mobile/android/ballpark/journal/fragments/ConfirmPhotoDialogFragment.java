/*
 * Builds an OK/Cancel dialog around a scaled preview of the photo's Uri. OK passes the Uri and the
 * arguments to confirm, which submits a JournalUploadTask to BackgroundExecutor. In the task's
 * onPhotoPrepared hook, the prepared file is read for EXIF rotation and shot time, then decoded,
 * rotated, optionally centre-cropped and written as a second JPEG. The callback must be set
 * through setCallback before OK is pressed; Cancel only dismisses.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

/**
 * Shows a picked or taken photo (argument "currentPhotoPath", a Uri, or the data of "currentPhotoIntent") and
 * asks whether to use it. Confirmed, the photo is copied into the app's photo folder (newPathNoRotation), and a
 * copy turned upright (its EXIF orientation), scaled to "width" x "height" (cut to that shape around its centre
 * when "cropCenter") at JPEG "quality" is written beside it (newPath); the callback then hears both paths, when
 * the photo was shot and which EXIF tag said so (none: the copy's time), off the main thread.
 */
public class ConfirmPhotoDialogFragment extends DialogFragment {

    public interface ConfirmPhotoCallback {
        void onPhotoConfirmed(String newPath, String newPathNoRotation, long shotDateMillis, String column,
                String caption, String wasShown);
    }

    private static final int PREVIEW_SIZE = 1024;

    private ConfirmPhotoCallback callback;

    public void setCallback(ConfirmPhotoCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falling back to an empty Bundle keeps the later getParcelable, getInt and getBoolean
        // calls from failing. Missing "width" and "height" then read as 0, which selects
        // PREVIEW_SIZE for the decode and turns off cropping.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final Intent photoIntent = args.getParcelable("currentPhotoIntent");
        Uri uri = args.getParcelable("currentPhotoPath");
        // The "currentPhotoPath" Uri wins; the intent's data is used only when that argument is
        // absent.
        if (uri == null && photoIntent != null) {
            uri = photoIntent.getData();
        }
        final Uri photoUri = uri;
        // The application context is handed to the background task, which can still run after this
        // dialog and its activity are gone.
        final Context context = getActivity().getApplicationContext();

        ImageView preview = new ImageView(getActivity());
        preview.setAdjustViewBounds(true);
        if (photoUri != null) {
            preview.setImageBitmap(BitmapLoader.decodeScaled(context, PREVIEW_SIZE, PREVIEW_SIZE, photoUri));
        }

        return new AlertDialog.Builder(getActivity())
                .setView(preview)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no Uri, OK just dismisses and the callback is never called.
                        if (photoUri != null) {
                            confirm(context, photoIntent, photoUri, args);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void confirm(final Context context, Intent photoIntent, final Uri photoUri, final Bundle args) {
        // The callback is read once, here, so a later setCallback does not redirect work that was
        // already submitted.
        final ConfirmPhotoCallback confirmed = callback;
        BackgroundExecutor.getExecutor().submit(new JournalUploadTask(photoIntent, context, "confirmed", photoUri) {
            @Override
            protected void onPhotoPrepared(String hash, String fileName, long length, String thumbnail) {
                String column = null;
                // This is the default shot time: the prepared file's last-modified time in
                // milliseconds, with a null column. Both are kept when there is no EXIF date tag
                // or the read fails.
                long shotDate = new java.io.File(fileName).lastModified();
                int degrees = 0;
                try {
                    ExifInterface exif = new ExifInterface(fileName);
                    // The rotation is read before any date is parsed, so a bad date string does
                    // not lose it. A missing tag counts as normal and gives 0 degrees.
                    degrees = rotationOf(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL));
                    // The tags are tried from most to least specific, and the first one present
                    // wins. For example, a file with only TAG_DATETIME reports that tag as the
                    // column.
                    for (String tag : new String[] {ExifInterface.TAG_DATETIME_ORIGINAL,
                            ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_DATETIME}) {
                        String shot = exif.getAttribute(tag);
                        if (shot != null) {
                            // The date is parsed in the device's default time zone. A
                            // ParseException ends the loop through the catch, so later tags are
                            // not tried.
                            shotDate = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(shot).getTime();
                            column = tag;
                            break;
                        }
                    }
                } catch (IOException | ParseException e) {
                    Timber.e(e, "Unable to read the photo's EXIF data");
                }

                String newPath = fileName;
                int width = args.getInt("width");
                int height = args.getInt("height");
                Bitmap bitmap = BitmapLoader.decodeScaled(context, width > 0 ? width : PREVIEW_SIZE,
                        height > 0 ? height : PREVIEW_SIZE, Uri.fromFile(new java.io.File(fileName)));
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // Rotating by 90 or 270 swaps the bitmap's width and height, so the crop below
                    // sees the upright shape.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // Cropping needs both target sides to be given; otherwise the rotated bitmap
                    // is written as decoded.
                    if (args.getBoolean("cropCenter") && width > 0 && height > 0) {
                        bitmap = cropCenter(bitmap, width, height);
                    }
                    try {
                        // If creating or writing this file fails, newPath stays the prepared file,
                        // and the callback gets the same path twice.
                        java.io.File upright = JournalUploadTask.createImageFile(context, "upright");
                        try (OutputStream out = new FileOutputStream(upright)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, args.getInt("quality", 100), out);
                        }
                        newPath = upright.getAbsolutePath();
                    } catch (IOException e) {
                        Timber.e(e, "Unable to write the upright photo");
                    }
                }
                if (confirmed != null) {
                    // The caption is always null here, and wasShown is always the string "true".
                    confirmed.onPhotoConfirmed(newPath, fileName, shotDate, column, null, String.valueOf(true));
                }
            }
        });
    }

    /**
     * Any other orientation value, including the mirrored ones, gives 0, so no rotation is
     * applied.
     */
    private static int rotationOf(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The bitmap scaled to cover width x height, cut to that size around its centre. */
    private static Bitmap cropCenter(Bitmap bitmap, int width, int height) {
        // The larger ratio makes both sides cover the target. For example, 800x600 cut to 400x400
        // gives scale 0.667 and a 533x400 bitmap, cut from x 66, y 0.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The Math.max keeps a rounded size from falling one pixel short of the target, which
        // would put the crop rectangle outside the bitmap.
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }
}
