package com.brivovex.mobile.android.ballpark.photos;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.brivovex.mobile.android.ballpark.util.BitmapLoader;

import java.io.File;
import java.io.IOException;

/**
 * Files for the photos the camera takes for a check-in or the journal: created in the app's photo folder
 * (BitmapLoader.getCacheDirectory) and handed to the camera as content Uris of the app's FileProvider.
 */
public final class PhotoFiles {

    /** The authority of the FileProvider in the manifest (the application id). */
    private static final String AUTHORITY = "com.brivovex.mobile.android.ballpark";

    private PhotoFiles() {
    }

    /** The content Uri that shares file through the app's FileProvider. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /** A new file named fileName (.jpg) in the photo folder, as a content Uri; null when it cannot be made. */
    public static Uri createImageUri(String fileName, Context context) {
        try {
            return getUriForFile(context, BitmapLoader.createImageFile(context, fileName));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A new file for the photo of a game's check-in (named after the game and the time), as a content Uri. */
    public static Uri createPhotoUri(String gamePk, Context context) {
        return createImageUri("checkin_" + gamePk + "_" + System.currentTimeMillis(), context);
    }
}
