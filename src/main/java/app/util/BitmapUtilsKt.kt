/*
 * Shrinks an image and saves it back in place. saveScaledBitmap reads only the image bounds, picks
 * a sample size aimed at about 1024 pixels per side, decodes at that size, rotates by the EXIF
 * orientation and writes the result back to the same URI as PNG. The URI is opened four times in
 * that order, so its provider must allow both reading and writing.
 */
package app.util

import timber.log.Timber

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.IOException
import kotlin.math.roundToInt

/**
 * Starts from the smaller rounded ratio of side to reqSize, then raises it until the sampled pixel
 * count is at most twice reqSize squared. Example: 4000x3000 with 1024 gives ratios 4 and 3, so 3.
 * Then 12,000,000/9 is about 1,333,333, which is under 2,097,152, so 3 is returned. An image no
 * larger than reqSize on either side gets 1.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqSize: Int): Int {

  // Raw height and width of image
  val height = options.outHeight
  val width = options.outWidth
  var inSampleSize = 1

  if (height > reqSize || width > reqSize) {
    val halfHeight = (height.toFloat() / reqSize.toFloat()).roundToInt()
    val halfWidth = (width.toFloat() / reqSize.toFloat()).roundToInt()
    inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth

    val totalPixels = (width * height).toFloat()
    val totalReqPixels = (reqSize * reqSize * 2).toFloat()

    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixels) {
      inSampleSize++
    }
  }

  return inSampleSize
}

@Throws(IOException::class)
fun saveScaledBitmap(context: Context, uri: Uri) {
  var bitmap: Bitmap?
  var scaledBitmap: Bitmap?
  val bmOptions = BitmapFactory.Options()
  val stream = context.contentResolver.openInputStream(uri)

  bmOptions.inJustDecodeBounds = true
  BitmapFactory.decodeStream(stream, null, bmOptions)
  stream?.close()
  bmOptions.inSampleSize = calculateInSampleSize(bmOptions, 1024)
  bmOptions.inJustDecodeBounds = false
  bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bmOptions) }
  // If the decode fails, the function returns without writing anything.
  scaledBitmap = rotateBitmapByExif(context, bitmap ?: return, uri)

  scaledBitmap?.let {
    val outStream = context.contentResolver.openOutputStream(uri)
    try {
      // Compress bitmap to initial file
      outStream.use {
        // For PNG the quality value is ignored, because PNG is lossless.
        scaledBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
      }
    } catch (e: IOException) {
      Timber.w("Error saving photo")
    }
  }
}

/**
 * Returns a new filtered bitmap; for 90 or 270 degrees its width and height are swapped.
 */
fun rotateBitmap(bitmap: Bitmap, targetRotationAngle: Int): Bitmap {
  val matrix = Matrix().apply { postRotate(targetRotationAngle.toFloat()) }
  return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

@Throws(IOException::class)
fun rotateBitmapByExif(context: Context, bitmap: Bitmap, uri: Uri): Bitmap? {
  var rotate = bitmap
  // If openInputStream gives null, the bitmap is returned unrotated.
  context.contentResolver.openInputStream(uri)?.use {
    rotate = rotateBitmap(bitmap, androidx.exifinterface.media.ExifInterface(it).rotationDegrees) ?: bitmap
  }
  return rotate
}
