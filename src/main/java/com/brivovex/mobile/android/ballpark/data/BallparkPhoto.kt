package com.brivovex.mobile.android.ballpark.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import app.util.PhotoFiles
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID

/**
 * A photo of the app: a picture the user picked from the gallery or took with the camera (kept by
 * its uri, and uploaded to a check-in), the add-photo tile of the photo grid (a drawable), or a
 * photo that the server sent (JournalPhoto fills in the server fields).
 */
open class BallparkPhoto() : Serializable {

    /** Unique for each photo made on this device; a local photo's id is taken from it. */
    val uid: UUID = UUID.randomUUID()

    @JvmField var id: String? = uid.toString()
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

    /** One of TYPE_REMOTE, TYPE_PLACEHOLDER, TYPE_GALLERY, TYPE_CAMERA. */
    var type: Int = TYPE_REMOTE
        private set

    /** The drawable shown for a placeholder tile (0 for a picture). */
    @DrawableRes
    var placeholderResId: Int = 0
        private set

    /** Where the picture is read from on this device (null for a placeholder or a server photo). */
    @Transient
    var uri: Uri? = null
        private set

    /** The decoded picture, once decodeBitmap ran (or as the camera app returned it). */
    @Transient
    var bitmap: Bitmap? = null

    /** The local picture's address as text (the uri), else the server image address. */
    val url: String?
        get() = uri?.toString() ?: imageUrl

    /** A picture from the gallery. */
    constructor(uri: Uri?) : this() {
        this.uri = uri
        this.type = TYPE_GALLERY
    }

    /** A picture from the camera, with the thumbnail that the camera app returned. */
    constructor(uri: Uri?, bitmap: Bitmap?) : this() {
        this.uri = uri
        this.bitmap = bitmap
        this.type = TYPE_CAMERA
    }

    /** The add-photo tile of the photo grid. */
    constructor(@DrawableRes placeholderResId: Int) : this() {
        this.placeholderResId = placeholderResId
        this.type = TYPE_PLACEHOLDER
    }

    /**
     * The picture as a file of this device: a file uri is the file itself; a content uri is copied
     * into the app's cache (once) under the photo's id. Null when there is no uri or it can't be
     * read.
     */
    fun localFile(context: Context?): File? {
        val source = uri ?: return null
        if (source.scheme == null || source.scheme == "file") {
            return source.path?.let { File(it) }
        }
        val appContext = context ?: return null
        return try {
            val target = File(appContext.cacheDir, "photo_$id")
            if (!target.exists() || target.length() == 0L) {
                val input = appContext.contentResolver.openInputStream(source) ?: return null
                input.use { stream -> target.outputStream().use { stream.copyTo(it) } }
            }
            target
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The picture's file, for an upload. Throws IOException when the picture can't be read. */
    @Throws(IOException::class)
    fun getFile(context: Context): File =
        localFile(context) ?: throw IOException("No readable file for photo $id")

    /** The server fields as JSON; subclasses write their own keys. */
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
        result.put("thumbnailURL", imageThumbnailUrl)
        result.put("thumbnailRetinaURL", imageThumbnailRetinaUrl)
        result.put("mediumURL", imageMediumUrl)
        result.put("mediumRetinaURL", imageMediumRetinaUrl)
        return result
    }

    companion object {
        private const val serialVersionUID = 1L

        const val TAG = "BallparkPhoto"

        const val TYPE_REMOTE = 0
        const val TYPE_PLACEHOLDER = 1
        const val TYPE_GALLERY = 2
        const val TYPE_CAMERA = 3

        /** A new empty file in the app's pictures folder for the camera to write to; null on failure. */
        @JvmStatic
        fun createImageFile(context: Context?): File? {
            val safeContext = context ?: return null
            return try {
                PhotoFiles.createImageFile(safeContext)
            } catch (e: IOException) {
                null
            }
        }

        /** Like createImageFile: the file that the camera writes a full-size picture to. */
        @JvmStatic
        fun createBitmapFile(context: Context): File? = createImageFile(context)
    }
}
