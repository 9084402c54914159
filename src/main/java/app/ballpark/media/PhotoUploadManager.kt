/*
 * Tracks photo uploads per event ID and keeps per-event photo view states that the UI observes
 * through LiveData. uploadPhoto decodes the photo and adds a view state. It pushes the event's
 * states to that event's LiveData, starts the repository upload, and attaches the upload's result
 * LiveData as a source. Results change the matching state to LOADED, LOADING or FAILED in place
 * and then re-post the list. A failed photo is also queued for uploadPendingPhotos. All maps are
 * plain mutable collections keyed by event ID, and the coroutine scope runs on the main
 * dispatcher.
 */
package app.ballpark.media

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ballpark.repository.MyHistoryRepository
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInDetailsViewState.UploadState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState.PhotoUploadState.DELETED
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState.PhotoUploadState.FAILED
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState.PhotoUploadState.LOADED
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState.PhotoUploadState.LOADING
import com.brivovex.mobile.android.ballpark.viewstate.aggregateState
import com.brivovex.mobile.android.ballpark.viewstate.toPhotoItem
import result.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhotoUploadManager : KoinComponent {
    val photoService : MyHistoryRepository by inject()

    /**
     * View states per event; a set, so an equal state is only held once, and DELETED entries are
     * pruned lazily when states are added or merged.
     */
    private val viewStatesByEvent: MutableMap<String, MutableSet<MyHistoryPhotoViewState>> = mutableMapOf()
    /**
     * Photos whose upload ended in a non-timeout error, waiting for uploadPendingPhotos.
     */
    private val pendingPhotosByEvent: MutableMap<String, MutableSet<BallparkPhoto>> = mutableMapOf()
    /**
     * Observable list per event, created only by getLiveData.
     */
    private val liveDataByEvent: MutableMap<String, MediatorLiveData<List<MyHistoryPhotoViewState>>> = mutableMapOf()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other uploads sharing
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun addViewState(eventId: String, viewState: MyHistoryPhotoViewState) {
        viewStatesByEvent.getOrPut(eventId) { mutableSetOf() }
            .apply {
                // remove deleted images
                removeAll { it.state == DELETED }
                add(viewState)
            }
    }

    /**
     * Returns null when the event has no states yet, Unit otherwise.
     */
    fun clearEventViewStates(eventId: String): Unit? {
        return viewStatesByEvent[eventId]?.clear()
    }

    /**
     * Example: states {A FAILED, B LOADED} become {A DELETED, B LOADED}; A drops out on the next
     * addViewState or mergeViewStates.
     */
    fun markFailedAsDeleted(eventId: String): Unit? {
        return viewStatesByEvent[eventId]?.forEach {
            if (it.state == FAILED) it.state = DELETED
        }
    }

    fun removeLoadedViewStates(eventId: String) {
        viewStatesByEvent[eventId]?.removeAll { it.state == LOADED }
    }

    fun deletePhoto(eventId: String, photoId: String, oktaSessionToken:String) {
        photoService.deletePhoto(eventId, photoId, oktaSessionToken, scope)
    }

    /**
     * When the event already has a set, others are added to that stored set, so the merge
     * persists. When there is none, the merge runs on a new set that is not kept. Either way,
     * DELETED states are left out of the returned list.
     */
    fun mergeViewStates(
        eventId: String,
        others: List<MyHistoryPhotoViewState>
    ): List<MyHistoryPhotoViewState> {
        return (viewStatesByEvent[eventId] ?: mutableSetOf())
            .apply {
                addAll(others)
                // Don't retain any deleted states
                removeAll { it.state == DELETED }
            }
            .toList()
    }

    /**
     * Must be called for an event before uploadPhoto, or uploadPhoto updates no LiveData and sends
     * no request.
     */
    fun getLiveData(eventId: String): LiveData<List<MyHistoryPhotoViewState>> {
        return liveDataByEvent.getOrPut(eventId) { MediatorLiveData() }
    }

    /**
     * Yields null when nothing is stored for the event; otherwise the combined state comes from
     * aggregateState over the stored states.
     */
    fun getCheckInDetails(eventId: String): UploadState? {
        return viewStatesByEvent[eventId]
            ?.aggregateState()
    }

    /**
     * Re-sends every queued photo for the event and then empties the queue; a photo that fails
     * again is queued anew by the result handler.
     */
    fun uploadPendingPhotos(eventId: String, oktaSessionToken: String, context: Context): Unit? {
        return pendingPhotosByEvent[eventId]?.let { photos ->
            photos.forEach { photo ->
                uploadPhoto(
                    eventId = eventId,
                    ballparkPhoto = photo,
                    oktaSessionToken = oktaSessionToken,
                    context = context
                )
            }
            photos.clear()
        }
    }

    fun uploadPhoto(
        eventId: String,
        ballparkPhoto: BallparkPhoto,
        oktaSessionToken: String,
        context: Context
    ) {
        // Example: states {A FAILED, B LOADED}; A becomes DELETED here, addViewState below prunes
        // it and adds the new photo C, and the LiveData then shows [B, C].
        markFailedAsDeleted(eventId)

        // The bitmap is decoded before toPhotoItem builds the view state.
        ballparkPhoto.decodeBitmap()

        addViewState(eventId, ballparkPhoto.toPhotoItem())
        viewStatesByEvent[eventId]
            ?.toList()
            ?.let { photoViewStates ->
                liveDataByEvent[eventId]?.value = photoViewStates
            }

        // Without a LiveData for the event, or when createPhotoPart returns null, no upload is
        // sent, though the view state was already added.
        liveDataByEvent[eventId]?.let { photoDataState ->
            ballparkPhoto.createPhotoPart(context)?.let { photoPart ->

                val uploadStatus = photoService.uploadPhoto(
                    eventId = eventId,
                    imageData = photoPart,
                    sessionToken = oktaSessionToken,
                    coroutineScope = scope
                )

                // Only a timeout keeps the source attached; any other result detaches it before
                // being handled, so each upload is handled once for its final result.
                photoDataState.addSource(uploadStatus) { result ->
                    // The request posts a TimeoutError first while it runs; the source goes once
                    // a final result arrives.
                    if (!(result is Either.Left && result.value is ResultWrapper.TimeoutError)) {
                        photoDataState.removeSource(uploadStatus)
                    }

                    when (result) {

                        is Either.Right -> {

                            val uploadedPhoto = result.value
                            // Entries are matched by comparing thumb3xUrl with the photo's id; if
                            // nothing matches, the list is still re-posted unchanged.
                            photoDataState.value
                                ?.firstOrNull { photoViewState ->
                                    photoViewState.thumb3xUrl == ballparkPhoto.id
                                }
                                ?.let { existingPhotoState ->
                                    existingPhotoState.state = LOADED
                                }
                            // The state was changed inside the existing list, so assigning the
                            // same value again is what notifies observers.
                            photoDataState.value = photoDataState.value
                        }

                        is Either.Left -> {
                            when (result.value) {

                                is ResultWrapper.TimeoutError -> {
                                    // we timed out retrieving a response but don't know if the upload was successful
                                    // so keep progress indicator showing for now
                                    photoDataState.value?.let { viewStates ->
                                        viewStates.firstOrNull {
                                            it.thumb3xUrl == ballparkPhoto.id
                                        }?.let { existingPhotoState ->
                                            existingPhotoState.state = LOADING
                                        }
                                    }
                                }

                                else -> {
                                    // The matching entry is marked FAILED, so the next uploadPhoto
                                    // for this event turns it into DELETED.
                                    photoDataState.value?.let { viewStates ->
                                        viewStates.firstOrNull {
                                            it.thumb3xUrl == ballparkPhoto.id
                                        }?.let { existingPhotoState ->
                                            existingPhotoState.state = FAILED
                                        }
                                    }
                                    // Add them for future re-attempts
                                    pendingPhotosByEvent.getOrPut(eventId) { mutableSetOf() }
                                        .add(ballparkPhoto)
                                }
                            }
                            // Re-posts for both timeout and other errors so observers see the
                            // changed state.
                            photoDataState.value = photoDataState.value
                        }
                    }
                }
            }
        }
    }
}
