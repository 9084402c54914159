/*
 * Creates an empty, uniquely named JPEG file in the app's external pictures directory.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoFiles {

    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        String fileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part between the prefix and the suffix, so two calls in the
        // same second get distinct files. A null storageDir falls back to the system temp
        // directory.
        return File.createTempFile(fileName, ".jpg", storageDir);
    }
}
