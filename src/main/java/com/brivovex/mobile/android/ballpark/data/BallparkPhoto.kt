package com.brivovex.mobile.android.ballpark.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * A photo of a check-in: one stored on the server (JournalPhoto, read from JSON), a local image
 * picked from the gallery or taken with the camera (by its Uri, with the camera's thumbnail when
 * it returned one), or the placeholder tile of the photo grid (a drawable resource). Only local
 * images (types 2 and 3) have a file to show or upload.
 */
open class BallparkPhoto() : Serializable {

    // Server fields, filled by subclasses such as JournalPhoto.
    @JvmField var id: String? = null
    @JvmField var userId: String? = null
    @JvmField var teamId: String? = null
    @JvmField var eventId: String? = null
    @JvmField var venueId: String? = null
    @JvmField var createdDate: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var imageThumbnailUrl: String? = null
    @JvmField var imageThumbnailRetinaUrl: String? = null
    @JvmField var imageMediumUrl: String? = null
    @JvmField var imageMediumRetinaUrl: String? = null
    @JvmField var caption: String? = null

    /** Unique per instance; also the id of local and placeholder photos. */
    val uid: UUID = UUID.randomUUID()

    var type: Int = TYPE_REMOTE
        private set

    var placeholderResId: Int = 0
        private set

    @Transient
    var uri: Uri? = null
        private set

    @Transient
    var bitmap: Bitmap? = null

    /** The copy of a content Uri's image made by localFile, reused on later calls. */
    @Transient
    private var localCopy: File? = null

    /** A gallery or camera image known by its Uri. */
    constructor(uri: Uri?) : this() {
        this.uri = uri
        this.type = TYPE_LOCAL
        this.id = uid.toString()
    }

    /** A camera image with the thumbnail bitmap the camera app returned. */
    constructor(uri: Uri?, bitmap: Bitmap) : this() {
        this.uri = uri
        this.bitmap = bitmap
        this.type = TYPE_LOCAL_BITMAP
        this.id = uid.toString()
    }

    /** The grid's placeholder tile, shown with a drawable resource. */
    constructor(placeholderResId: Int) : this() {
        this.placeholderResId = placeholderResId
        this.type = TYPE_PLACEHOLDER
        this.id = uid.toString()
    }

    /** The server image's URL, or for a local image its Uri as text. */
    val url: String?
        get() = if (!imageUrl.isNullOrEmpty()) imageUrl else uri?.toString()

    /** True for a local image (gallery or camera) with a Uri, the only kind that can be uploaded. */
    fun hasLocalImage(): Boolean = (type == TYPE_LOCAL || type == TYPE_LOCAL_BITMAP) && uri != null

    /**
     * The image as a file: the file itself for a file Uri, else a copy of the content in the
     * cache folder. Null for photos without a local image or when the content can't be read.
     */
    fun localFile(context: Context): File? {
        val source = uri
        if (!hasLocalImage() || source == null) return null
        val path = source.path
        if (source.scheme == "file" && path != null) return File(path)
        localCopy?.let { if (it.exists()) return it }

        val resolver = context.contentResolver
        val ext = resolver.getType(source)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val dir = File(context.cacheDir, "photos")
        if (!dir.exists() && !dir.mkdirs()) return null
        val out = File(dir, "$id.${ext ?: "jpg"}")
        try {
            val input = resolver.openInputStream(source) ?: return null
            input.use { inp -> FileOutputStream(out).use { inp.copyTo(it) } }
        } catch (e: IOException) {
            out.delete()
            return null
        } catch (e: SecurityException) {
            out.delete()
            return null
        }
        localCopy = out
        return out
    }

    /** Like localFile, but throws when there is no readable local image. */
    @Throws(FileNotFoundException::class)
    fun getFile(context: Context): File =
        localFile(context) ?: throw FileNotFoundException("No local image for photo $id")

    @Throws(JSONException::class)
    protected open fun toJSON(): JSONObject {
        val result = JSONObject()
        result.put("mediaId", id)
        result.put("userId", userId)
        result.put("teamId", teamId)
        result.put("eventId", eventId)
        result.put("venueId", venueId)
        result.put("createdDate", createdDate)
        result.put("mediaURL", imageUrl)
        result.put("caption", caption)
        return result
    }

    companion object {
        private const val serialVersionUID = 1L

        const val TAG = "BallparkPhoto"

        /** Read from the server. */
        const val TYPE_REMOTE = 0
        /** The grid's placeholder tile: a drawable resource and no image. */
        const val TYPE_PLACEHOLDER = 1
        /** A local image known by its Uri. */
        const val TYPE_LOCAL = 2
        /** A local image with the bitmap the camera returned. */
        const val TYPE_LOCAL_BITMAP = 3

        /**
         * A new empty jpg file in the app's external pictures folder (inside the FileProvider's
         * external_files path) for the camera to write to; null when it can't be made.
         */
        @JvmStatic
        fun createImageFile(context: Context): File? {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            return try {
                if (!dir.exists() && !dir.mkdirs()) null
                else File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
            } catch (e: IOException) {
                null
            }
        }

        /** Like createImageFile, in the cache folder: the file a camera picture is written to. */
        @JvmStatic
        fun createBitmapFile(context: Context): File? {
            val dir = context.cacheDir
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            return try {
                if (!dir.exists() && !dir.mkdirs()) null
                else File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
            } catch (e: IOException) {
                null
            }
        }
    }
}
