package app.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

import com.adobe.target.mobile.BitmapCache;
import com.adobe.target.mobile.TargetConstants;
import com.adobe.target.mobile.TargetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Last URL requested per view; weak keys let views be collected, which also makes their
     * pending loads stale.
     */
    public Map<ImageView, String> viewUrls =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ExecutorService executor;

    /**
     * Bound to the looper of the thread constructing the loader; results are posted there.
     */
    public Handler handler = new Handler();

    public File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            if(!cacheDir.mkdirs()){
                Logger.logWarningFormat("Cache directory creation not successful for:"+cacheDir.getName());
            }
        }
        // At most five loads run at once; further requests wait in the queue.
        executor = Executors.newFixedThreadPool(5);
    }

    // Download, resize and load the image in the supplied ImageView.
    public void displayImage(final String url, final ImageView view, int width, int height, final LoadCallback callback) {

        // The URL is registered before any loading, so older requests for the same view turn stale
        // and are dropped.
        if (TargetUtils.isValidUrl(url) && view != null) {
            view.setImageResource(android.R.color.transparent); // remove any lingering image
            viewUrls.put(view, url);

            // A memory-cache hit is shown at once, yet a load is still queued for the requested
            // size.
            Bitmap bitmap = (Bitmap) BitmapCache.getInstance().getCache().get(url);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                callback.onSuccess();
            }
            queueLoad(url, view, width, height, callback);
        } else {
            Logger.logDebug(TargetConstants.TAG, "Invalid image URL or ImageView reference is null");
            // callback must be non-null here as well.
            callback.onError();
        }
    }

    // Create a load request and give it to worker thread to process
    public final void queueLoad(String url, ImageView view, int width, int height, LoadCallback callback) {
        LoadRequest request = new LoadRequest(url, view, width, height, callback);
        executor.submit(new LoadTask(request));
    }

    // Request to load the image from the given URL into the view
    public class LoadRequest {

        public String url;
        public ImageView view;
        public int width;
        public int height;
        public LoadCallback callback;

        public LoadRequest(String url, ImageView view, int width, int height, LoadCallback callback) {
            this.url = url;
            this.view = view;
            this.width = width;
            this.height = height;
            this.callback = callback;
        }
    }

    // Worker task to prepare bitmap and handover to UI
    public class LoadTask implements Runnable {

        public LoadRequest request;

        public LoadTask(LoadRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            try {
                // Skips the download when the view has already moved to another URL.
                if (isStale(request)) {
                    return;
                }
                Bitmap bitmap = loadBitmap(request.url, request.width, request.height);
                if (bitmap == null) {
                    // Runs on the worker thread, unlike onSuccess.
                    request.callback.onError();
                    return;
                }

                BitmapCache.getInstance().getCache().put(request.url, bitmap);
                PostResultTask task = new PostResultTask(bitmap, request);
                handler.post(task);
            } catch (Exception error) {
                // Exceptions here are only logged; no callback is invoked.
                Logger.logWarningFormat("Error in getting bitmap :" + error);
            }
        }
    }

    public class PostResultTask implements Runnable {

        public Bitmap bitmap;
        public LoadRequest request;

        public PostResultTask(Bitmap bitmap, LoadRequest request) {
            this.bitmap = bitmap;
            this.request = request;
        }

        @Override
        public void run() {
            // Checked again on the UI thread, since the view may have been rebound while decoding.
            if (isStale(request)) {
                return;
            }

            if (bitmap != null) {
                request.view.setImageBitmap(bitmap);
                request.callback.onSuccess();
            } else {
                request.callback.onError();
            }
        }
    }

    // Check if the url for the image view is still same as it was before
    public final boolean isStale(LoadRequest request) {
        String url = viewUrls.get(request.view);
        // A collected or unregistered view counts as stale.
        return (url == null || !url.equals(request.url));
    }

    // Load a resized bitmap from the file if cached, or from URL to cache directory and load from cache
    public final Bitmap loadBitmap(String url, int width, int height) {

        // The same URL always maps to the same file; the name can be negative, e.g. "-123".
        File file = new File(cacheDir, String.valueOf(url.hashCode())); // image filename will be hash-code of URL

        // A missing or undecodable file gives null, which falls through to downloading.
        Bitmap bitmap = decodeAndResize(file, width, height);
        if (bitmap != null) {
            return bitmap;
        }

        try {
            // If the bitmap is not in the cache, download it
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 30000 ms, i.e. 30 seconds, for both connect and read.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            try {
                InputStream input = conn.getInputStream();
                try {
                    OutputStream output = new FileOutputStream(file);
                    try {
                        copyStream(input, output);
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            } finally {
                conn.disconnect();
            }

            // Decode the file we just saved. This will ensure that we do the decoding in the worker thread.
            bitmap = decodeAndResize(file, width, height);
        } catch (OutOfMemoryError error) {
            Logger.logWarningFormat("Error in getting bitmap" + error);
            // On OutOfMemoryError both the memory cache and every file in the cache directory are
            // dropped.
            BitmapCache.getInstance().getCache().evictAll();
            clearCache();
            bitmap = null;
        } catch (Exception error) {
            Logger.logWarningFormat("Error in getting bitmap" + error);
            file.delete();
            bitmap = null;
        }

        return bitmap;
    }

    // Decode the cached bitmap file and resize it
    public final Bitmap decodeAndResize(File file, int width, int height) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

            if (bitmap == null) {
                return null;
            }

            bitmap = resizeBitmap(bitmap, width, height);


        } catch (Exception error) {
            bitmap = null;
            Logger.logWarningFormat("Error in decodeAndResizeFile" + error);
        }

        return bitmap;
    }

    public final Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {

        Bitmap result = null;

        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Width and height scale independently, so aspect ratio is not kept: 200x100 to
            // 100x100 gives factors 0.5 and 1.0.
            Matrix matrix = new Matrix();

            // Scale the bitmap to the requested size; this may also scale the image up.
            matrix.postScale((float) reqWidth / width, (float) reqHeight / height);

            // Recreate the bitmap
            result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }

        return result;
    }


    // Read the bytes from input stream and write to output stream
    static final int BUFFER_SIZE = 1024;

    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1024-byte chunks until read returns -1; read and write errors are logged and rethrown.
        try {
            byte[] bytes = new byte[BUFFER_SIZE];
            while (true) {
                int count = input.read(bytes);
                if (count == -1) {
                    break;
                }
                output.write(bytes, 0, count);
            }
        } catch (IOException error) {
            output.close();
            Logger.logWarningFormat("Error in convertToOutputStream" + error);
            throw error;
        }
    }

    public final void clearCache() {
        // cacheDir is the app's whole cache directory, so this deletes every file there, not only
        // images; non-empty subdirectories fail to delete and are logged.
        File[] files = cacheDir.listFiles();
        // listFiles gives null when cacheDir is not a directory or cannot be listed.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (!file.delete()) {
                Logger.logWarningFormat("File delete not successful for:" + file.getName());
            }
        }
    }

}
