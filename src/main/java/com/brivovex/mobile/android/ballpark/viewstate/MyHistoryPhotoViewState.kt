/*
 * Wraps one photo from a user's check-in history as display state for a list row, and exposes view
 * visibilities and an image height that depend on whether the photo is an upload and on its
 * current upload state. Assigning state notifies every listener added through addObserver, passing
 * the whole view state. Instances come from a history photo model through the secondary
 * constructor, or from a network result through findPhoto. findPhoto falls back to a single shared
 * empty instance.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import android.content.res.Resources
import android.view.View
import app.history.viewstate.PhotoSelectionListener
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import app.history.viewstate.DateUtils2
import java.util.Date
import java.util.LinkedHashSet

data class MyHistoryPhotoViewState(
    val id: String?,
    val height: Float?,
    val width: Float?,
    val thumb3xUrl: String?,
    val imageUrl: String?,
    val createdOnDate: Date?,
    val isUpload: Boolean
) {
    /**
     * Declared in the class body rather than the constructor, so observers and state are left out
     * of equals, hashCode, toString and copy. A copied instance therefore starts in DEFAULT with
     * no listeners.
     */
    private val observers: MutableSet<PhotoSelectionListener> = LinkedHashSet()

    // Every change is reported to the registered observers
    var state = PhotoUploadState.DEFAULT
        set(value) {
            field = value
            observers.forEach { observer ->
                observer.onPhotoSelected(this)
            }
        }

    /**
     * Uploads never show this overlay. Other photos show it only while LOADING or FAILED.
     */
    fun getDownloadOverlayVisibility() = if (isUpload) {
        View.GONE
    }
    else {
        when (state) {
            PhotoUploadState.LOADING, PhotoUploadState.FAILED ->  View.VISIBLE
            else ->  View.GONE
        }
    }

    /**
     * DEFAULT, LOADING and FAILED use INVISIBLE, so the image keeps its layout space until it
     * loads. DELETED removes that space.
     */
    fun getImageVisibility() = when (state) {
        PhotoUploadState.DELETED ->  View.GONE
        PhotoUploadState.LOADED ->  View.VISIBLE
        else ->  View.INVISIBLE
    }

    // Scales the photo's aspect ratio to the screen width, or falls back to 250dp
    fun getImageHeight() = if (height == null || width == null) {
        // Example: at density 2.0 this gives 500 pixels.
        val height = Resources.getSystem().displayMetrics.density * 250
        height.toInt()
    }
    else {
        // Example: a 300 by 600 photo on a 1080-pixel-wide screen gives (300 / 600) * 1080 = 540.
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        ((height / width) * widthPixels).toInt()
    }

    /**
     * This mirrors the download overlay: only uploads show it, and only while LOADING or FAILED.
     */
    fun getUploadOverlayVisibility() = if (isUpload) {
        when (state) {
            PhotoUploadState.LOADING, PhotoUploadState.FAILED ->  View.VISIBLE
            else ->  View.GONE
        }
    }
    else {
        View.GONE
    }

    /**
     * Numeric sizes become floats so getImageHeight can divide without integer truncation. Photos
     * built from history are never marked as uploads.
     */
    constructor(photo: MyHistoryCheckInsModel.History.Photo) : this(
            photo.id,
            photo.height?.toFloat(),
            photo.width?.toFloat(),
            photo.thumb3xURL,
            photo.imageURL,
            DateUtils2.parseDate(photo.createdOn),
            isUpload = false)

    fun addObserver(observer: PhotoSelectionListener) {
        observers.add(observer)
    }

    enum class PhotoUploadState {
        DEFAULT,
        LOADING,
        LOADED,
        FAILED,
        DELETED
    }

    companion object {
        /**
         * A single instance is shared, so state or observers set on it are seen by every caller of
         * getEmptyState.
         */
        private val EMPTY = MyHistoryPhotoViewState(null, null, null, null, null, null, false)

        /**
         * Takes the first check-in whose eventId matches, then the first photo in it whose id
         * matches. Returns the shared empty state when the result isn't a response body holding a
         * MyHistoryCheckInsModel, or when either lookup finds nothing, including null lists.
         */
        fun findPhoto(
            eventId: String,
            photoId: String,
            success: ResultWrapper.SuccessResult<*>
        ): MyHistoryPhotoViewState {
            if (success is ResultWrapper.ResponseBody<*>) {
                val model = success.value
                if (model is MyHistoryCheckInsModel) {
                    val photo = model.checkIns
                        ?.find { history ->
                            history.eventId == eventId
                        }
                        ?.photos
                        ?.find { photo ->
                            photo.id == photoId
                        }

                    return if (photo != null) {
                        MyHistoryPhotoViewState(photo)
                    }
                    else {
                        getEmptyState()
                    }
                }
            }
            return getEmptyState()
        }

        fun getEmptyState(): MyHistoryPhotoViewState {
            return EMPTY
        }
    }
}
