/*
 * Maps the image sheet's gallery and camera view ids to a source. fromResourceId returns null for
 * any other id, so callers can drop the click.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import com.brivovex.mobile.android.ballpark.R

/**
 * An enum representing the different image sources
 */
enum class ImageSource {
    CAMERA,
    GALLERY;

    companion object {
        fun fromResourceId(id: Int): ImageSource? = when (id) {
            R.id.image_gallery -> GALLERY
            R.id.image_camera -> CAMERA
            else -> null
        }
    }
}
