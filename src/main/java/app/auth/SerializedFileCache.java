/*
 * Saves one Java-serialized object per file name and reads it back, using a FileHelper built from
 * the Android context for the streams and for the cache directory path. read and write wrap the
 * helper's file streams in object streams and close both in finally blocks, and delete removes the
 * named file from the helper's cache directory. Failures are logged and come back as null or false
 * rather than as thrown exceptions.
 */
package app.auth;

import android.content.Context;

import com.dranotix.presencesdk.datastore.file.FileHelper;
import com.dranotix.presencesdk.datastore.file.FileHelperImpl;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Implements cache mechanism to persist data into files
 */
public class SerializedFileCache<E> {
    public static final String TAG = "t";
    public final FileHelper fileHelper;
    public Context context;

    public SerializedFileCache(Context context) {
        this.context = context;
        // Built once here, the helper supplies the streams and the cache path for every later
        // call.
        fileHelper = new FileHelperImpl(context);
    }

    /**
     * Method to read the last known data from local file
     */
    public E read(String filename) {
        FileInputStream fis = null;
        ObjectInputStream objInputStream = null;
        // Stays null unless readObject succeeds, so a missing file, an unknown class or an
        // unreadable stream all come back as null.
        E cachedValue = null;

        if (filename == null)
            return null;

        try {
            String serializedFilename = filename;
            Log.d(TAG, "serialized filename to read: " + serializedFilename);
            fis = fileHelper.getFileInputStream(serializedFilename);
            objInputStream = new ObjectInputStream(fis);
            // The cast to E is unchecked, so a stored object of another type passes here and only
            // fails where the caller uses it as E.
            cachedValue = (E) objInputStream.readObject();
            Log.d(TAG, "read serialized filename : " + serializedFilename);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: File not found " + filename);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: Class not found" + filename);
        } catch (IOException ex) {
            Log.e(TAG, "getLatestKnownDataFromLocalFile: Can't open file" + filename);
        } finally {
            Log.d(TAG, "FileName : " + filename);
            // Closing the object stream also closes the file stream beneath it, so the second
            // close has no further effect.
            try {
                if (objInputStream != null) {
                    objInputStream.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Log.e(TAG, "getLatestKnownDataFromLocalFile: Can't close file" + filename);
            }
        }

        return cachedValue;
    }

    /**
     * delete last saved data
     */
    public void delete(String filename) {
        if (filename == null)
            return;

        String pdskCacheDir = fileHelper.getPDSKCachePath();
        File file = new File(pdskCacheDir, filename);
        boolean isSuccess = false;


        // A missing file is only logged, so deleting the same name twice is not an error.
        if (file.exists()) {
            isSuccess = file.delete();
            if (!isSuccess) {
                Log.d(TAG, "failed to delete file: " + filename);
            }
        } else {
            Log.d(TAG, "Did not delete file since it does not exist: " + filename);
        }
    }


    /**
     * Method to write data to local file
     */
    public boolean write(E data, String filename) {
        // Null data or a null name writes nothing and returns false, the same result as an I/O
        // failure.
        if (data == null || filename == null)
            return false;

        FileOutputStream outputFile = null;
        ObjectOutputStream objOutputStream = null;

        try {
            String serializedFile = filename;
            Log.d(TAG, "serialized filename to write: " + serializedFile);
            outputFile = fileHelper.getFileOutputStream(serializedFile);
            objOutputStream = new ObjectOutputStream(outputFile);
            // If data is not Serializable this throws NotSerializableException, an IOException, so
            // the method returns false.
            objOutputStream.writeObject(data);
            Log.d(TAG, "wrote serialized filename : " + serializedFile);

        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + filename);
            // Returning inside try still runs the finally block, so the streams are closed on
            // failure too.
            return false;
        } catch (IOException ex) {
            Log.e(TAG, "IOException : " + filename);
            return false;
        } finally {
            try {
                if (objOutputStream != null) {
                    objOutputStream.close();
                }
                if (outputFile != null) {
                    outputFile.close();
                }
            } catch (IOException ex) {
                Log.e(TAG, "IOException closing file : " + filename, ex);
            }
        }
        // Reached only when writeObject succeeded; an error while closing is logged but does not
        // change this true result.
        return true;
    }
}
