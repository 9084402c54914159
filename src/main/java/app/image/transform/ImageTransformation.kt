package app.image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * An interface for image transformations on Bitmaps.
 */
interface ImageTransformation {
    /**
     * Returns the cache key of this transformation.
     */
    fun getCacheKey(): String

    /**
     * Accepts a bitmap as input, transforms it, and returns the transformed bitmap
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
