/*
 * Builds upload and display material for a BallparkPhoto from its content URI: a multipart form
 * part named "image" that carries the photo's file, and a decoded bitmap stored back on the photo.
 */
package app.ballpark.media

import android.content.Context
import android.graphics.BitmapFactory
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Creates the multipart image part for uploading this photo, or null if it can't be built.
 */
internal fun BallparkPhoto.createPhotoPart(context: Context): MultipartBody.Part? {
    return try {
        // Falls back to image/jpeg when the resolver knows no type; if the type string won't
        // parse, mediaType is null and the file name ends in ".jpeg".
        val fileType = context.contentResolver.getType(uri) ?: "image/jpeg"
        val mediaType = fileType.toMediaTypeOrNull()

        return MultipartBody.Part.createFormData(
            "image", "$id.${mediaType?.subtype ?: "jpeg"}",
            getFile(context).asRequestBody(mediaType)
        )
    } catch (e: Exception) {
        // Any failure while resolving the type, reading the file or building the part makes the
        // caller get null.
        null
    }
}

/**
 * The stream is opened through the application context, not a caller's context, and is closed once
 * decoding returns.
 */
internal fun BallparkPhoto.decodeBitmap() {
    val inputStream = BallparkApplication.appContext.contentResolver.openInputStream(uri)
    bitmap = BitmapFactory.decodeStream(inputStream)
    inputStream?.close()
}
