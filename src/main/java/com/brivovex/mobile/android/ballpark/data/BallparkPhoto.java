package com.brivovex.mobile.android.ballpark.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * A photo of a check-in: either one stored on the server (JournalPhoto, read from JSON), a local
 * image picked from the gallery or taken with the camera (by its Uri, with the camera's thumbnail
 * when it returned one), or the placeholder tile of the photo grid (a drawable resource).
 * Only local images (types 2 and 3) have a file to show or upload.
 */
public class BallparkPhoto implements Serializable {
    private static final long serialVersionUID = 1L;

    protected static final String TAG = "BallparkPhoto";

    /** Read from the server. */
    public static final int TYPE_REMOTE = 0;
    /** The grid's placeholder tile: a drawable resource and no image. */
    public static final int TYPE_PLACEHOLDER = 1;
    /** A local image known by its Uri. */
    public static final int TYPE_LOCAL = 2;
    /** A local image with the bitmap the camera returned. */
    public static final int TYPE_LOCAL_BITMAP = 3;

    protected String id;
    protected String userId;
    protected String teamId;
    protected String eventId;
    protected String venueId;
    protected String createdDate;
    protected String imageUrl;
    protected String imageThumbnailUrl;
    protected String imageThumbnailRetinaUrl;
    protected String imageMediumUrl;
    protected String imageMediumRetinaUrl;
    protected String caption;

    private final UUID uid = UUID.randomUUID();
    private int type = TYPE_REMOTE;
    private int placeholderResId;
    private transient Uri uri;
    private transient Bitmap bitmap;
    /** The copy of a content Uri's image made by localFile, reused on later calls. */
    private transient File localCopy;

    public BallparkPhoto() {
    }

    public BallparkPhoto(Uri uri) {
        this.uri = uri;
        this.type = TYPE_LOCAL;
        this.id = uid.toString();
    }

    public BallparkPhoto(Uri uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.type = TYPE_LOCAL_BITMAP;
        this.id = uid.toString();
    }

    public BallparkPhoto(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        this.type = TYPE_PLACEHOLDER;
        this.id = uid.toString();
    }

    /**
     * A new empty jpg file in the app's external pictures folder (inside the FileProvider's
     * external_files path) for the camera to write to; null when it can't be made.
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }

    /** Same as createImageFile: the file a camera bitmap is written to. */
    public static File createBitmapFile(Context context) {
        return createImageFile(context);
    }

    /** True for a local image (gallery or camera) with a Uri, the only kind that can be uploaded. */
    public boolean hasLocalImage() {
        return (type == TYPE_LOCAL || type == TYPE_LOCAL_BITMAP) && uri != null;
    }

    /**
     * The image as a file: the file itself for a file Uri, else a copy of the content in the
     * cache folder. Null for photos without a local image or when the content can't be read.
     */
    public File localFile(Context context) {
        if (!hasLocalImage()) {
            return null;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        if (localCopy != null && localCopy.exists()) {
            return localCopy;
        }
        String ext = null;
        String mime = context.getContentResolver().getType(uri);
        if (mime != null) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        }
        File dir = new File(context.getCacheDir(), "photos");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, id + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
        localCopy = out;
        return out;
    }

    /** Like localFile, but throws when there is no readable local image. */
    public File getFile(Context context) throws FileNotFoundException {
        File file = localFile(context);
        if (file == null) {
            throw new FileNotFoundException("No local image for photo " + id);
        }
        return file;
    }

    protected JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("mediaId", id);
        result.put("userId", userId);
        result.put("teamId", teamId);
        result.put("eventId", eventId);
        result.put("venueId", venueId);
        result.put("createdDate", createdDate);
        result.put("mediaURL", imageUrl);
        result.put("caption", caption);
        return result;
    }

    /** The server image's URL, or for a local image its Uri as text. */
    public String getUrl() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            return imageUrl;
        }
        return uri != null ? uri.toString() : null;
    }

    public UUID getUid() { return uid; }

    public int getType() { return type; }

    public int getPlaceholderResId() { return placeholderResId; }

    public Uri getUri() { return uri; }

    public Bitmap getBitmap() { return bitmap; }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUserId() { return userId; }

    public String getTeamId() { return teamId; }

    public String getEventId() { return eventId; }

    public String getVenueId() { return venueId; }

    public String getCreatedDate() { return createdDate; }

    public String getImageUrl() { return imageUrl; }

    public String getImageThumbnailUrl() { return imageThumbnailUrl; }

    public String getImageThumbnailRetinaUrl() { return imageThumbnailRetinaUrl; }

    public String getImageMediumUrl() { return imageMediumUrl; }

    public String getImageMediumRetinaUrl() { return imageMediumRetinaUrl; }

    public String getCaption() { return caption; }

    public void setCaption(String caption) { this.caption = caption; }
}
