/*
 * Turns the history repository's caches and runners into LiveData view states for the history
 * screens. It also passes user actions (refresh, edit, delete, photo upload and photo delete) to
 * the repository or the photo upload manager. Those actions first fetch an access token inside
 * viewModelScope and act only when that succeeds. Stats and check-ins are reloaded only when an
 * expiration string stored in default shared preferences has passed or nothing has been loaded
 * yet, and each load stores a new expiration three hours ahead. Per-event detail state merges
 * check-in results, delete results and upload progress into one MediatorLiveData kept per event
 * id.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.MyHistoryEditRequestModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryBallparkViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInDetailsViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInEditViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState
import app.history.viewstate.MyHistoryCheckInPhotoDetailsViewState as CheckInPhotoDetailsViewState
import app.history.viewstate.MyHistoryCheckInViewState
import app.history.viewstate.MyHistoryViewState
import app.history.viewstate.ValueHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.launch
import app.ballpark.media.PhotoUploadManager
import app.ballpark.repository.MyHistoryRepository
import result.ApiResult
import result.Either

/**
 * The constructor dependencies supply the current user and access tokens, plus the repository
 * whose caches and runners back most of the LiveData below.
 */
class MyHistoryViewModel(
    private val getAuthenticatedUser: AuthenticatedUserProvider,
    private val getAccessToken: AccessTokenProvider,
    private val myHistoryRepository: MyHistoryRepository
): ViewModel() {

    companion object {
        /**
         * The pattern has minute precision and is shared by the stale checks and saveExpiration,
         * so stored strings must round-trip through exactly this pattern.
         */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        /**
         * It lives in the companion, so one manager serves every instance of this ViewModel and
         * its per-event upload states outlive any single instance.
         */
        private val photoUploadManager = PhotoUploadManager()
    }

    /**
     * Holds the expiration strings under STATS_DATA_EXPIRATION_KEY and
     * CHECK_INS_DATA_EXPIRATION_KEY.
     */
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BallparkApplication.appContext)

    /**
     * The last source built from the stats cache; it stays null until the first load, and
     * isStatsStaleNow treats null as stale.
     */
    private var toolbarState: LiveData<MyHistoryToolbarViewState>? = null
    val toolbarViewState: LiveData<MyHistoryToolbarViewState>
        get() = liveData {
            if (isStatsStaleNow()) {
                // If no token is obtained, the empty default is still passed to loadSessionResult.
                val sessionToken = getAccessToken.getAccessToken().map { it.token }.getOrDefault("")

                toolbarState = myHistoryRepository.userStatsCache.loadSessionResult(sessionToken, viewModelScope).map {
                    when (it) {
                        is ApiResult.Error -> MyHistoryToolbarViewState.fromUnsuccessfulResult(it.error)
                        is ApiResult.Success -> MyHistoryToolbarViewState.fromSuccessfulResult(it.value)
                        is ApiResult.Both -> MyHistoryToolbarViewState.fromResults(it.error, it.value)
                    }
                }
                // The expiration is stored as soon as the source is built, without waiting for the
                // result, so reads within the next three hours reuse toolbarState.
                saveExpiration("STATS_DATA_EXPIRATION_KEY")
            }
            // emitSource replaces any source this block emitted before, so only the current cache
            // source feeds the block.
            toolbarState?.let { emitSource(it) }
        }

    private var checkInsState: LiveData<MyHistoryViewState>? = null
    val recentCheckInsViewState: LiveData<MyHistoryViewState>
        get() = liveData {
            if (isCheckInsStale()) {
                val sessionToken = getAccessToken.getAccessToken().map { it.token }.getOrDefault("")

                // Every result variant carries the same retry callback, which refreshes both
                // check-ins and stats.
                checkInsState = myHistoryRepository.checkInsCache.loadSessionResult(sessionToken, viewModelScope).map {
                    when(it) {
                        is ApiResult.Error -> MyHistoryViewState.fromError(it.error) {
                            refreshCheckIns()
                            refreshStats()
                        }
                        is ApiResult.Success -> MyHistoryViewState.fromSuccess(it.value) {
                            refreshCheckIns()
                            refreshStats()
                        }
                        is ApiResult.Both -> MyHistoryViewState.fromErrorAndSuccess(it.error, it.value) {
                            refreshCheckIns()
                            refreshStats()
                        }
                    }
                }
                saveExpiration("CHECK_INS_DATA_EXPIRATION_KEY")
            }
            checkInsState?.let { emitSource(it) }
        }

    /**
     * Refreshes through the cache without touching the stored expiration; when no token is
     * obtained, nothing happens.
     */
    fun refreshStats() {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                myHistoryRepository.userStatsCache.refresh(it, viewModelScope)
            }
        }
    }

    fun refreshCheckIns() {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                myHistoryRepository.checkInsCache.refresh(it, viewModelScope)
            }

        }
    }

    // Stale once the stored expiration has passed or nothing has been loaded yet
    private fun isStatsStaleNow(): Boolean {
        // For example, with a stored expiration of 17:10 and the time now 17:11, the data is
        // stale; before the first load, toolbarState is null, so it is stale whatever the time.
        return Date() > getStatsExpiration() || toolbarState == null
    }

    private fun isCheckInsStale(): Boolean {
        return Date() > getCheckInsExpiration() || checkInsState == null
    }

    /**
     * A missing key falls back to a default that parses to a time in the past, so the first check
     * reports stale.
     */
    private fun getStatsExpiration(): Date = dateFormatter.parse(sharedPreferences.getString("STATS_DATA_EXPIRATION_KEY","2019-01-01 00:00"))

    private fun getCheckInsExpiration(): Date =  dateFormatter.parse(sharedPreferences.getString("CHECK_INS_DATA_EXPIRATION_KEY","2019-01-01 00:00"))

    // Stores an expiration three hours from now under the given key
    private fun saveExpiration(key: String) {
        val editor = sharedPreferences.edit()
        val expiration = Calendar.getInstance()
        // For example, a call at 14:10 stores a string ending in 17:10; the format drops seconds.
        expiration.add(Calendar.HOUR, 3)

        expiration.time?.let {
            editor.putString(key, dateFormatter.format(it))
        }

        editor.apply()
    }

    /**
     * The three cases work out as follows: IN_PROGRESS keeps the upload states and refreshes
     * check-ins; HIDDEN clears them without a refresh; any other state clears them and refreshes.
     */
    fun resetCheckInDetails(eventId: String) {
        val uploadState = photoUploadManager.getCheckInDetails(eventId)
        if( uploadState != MyHistoryCheckInDetailsViewState.UploadState.IN_PROGRESS ) {
            photoUploadManager.clearEventViewStates(eventId)
        }
        if( uploadState != MyHistoryCheckInDetailsViewState.UploadState.HIDDEN ) {
            refreshCheckIns()
        }
    }

    fun shareEvent(eventId: String, context: Context) {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                photoUploadManager.uploadPendingPhotos(eventId,it,context)
            }
        }
    }

    private val checkInDetailsLD = LinkedHashMap<String, MediatorLiveData<MyHistoryCheckInDetailsViewState>>()
    /**
     * Creates one mediator per event id on first request and reuses it for the ViewModel's
     * lifetime, so all callers share the same state for an event.
     */
    fun getCheckInDetails(eventId: String): LiveData<MyHistoryCheckInDetailsViewState> {
        return checkInDetailsLD.getOrPut(eventId) {
            MediatorLiveData<MyHistoryCheckInDetailsViewState>().also { st ->
                st.addSource(myHistoryRepository.checkInsCache.result.map {
                    when (it) {
                        is ApiResult.Error -> {
                            MyHistoryCheckInDetailsViewState(null)
                        }
                        is ApiResult.Success -> {
                            MyHistoryCheckInDetailsViewState.forEvent(it.value, eventId).also {
                                photoUploadManager.removeLoadedViewStates(eventId)
                            }
                        }
                        is ApiResult.Both -> {
                            MyHistoryCheckInDetailsViewState.forEvent(it.value, eventId).also {
                                photoUploadManager.removeLoadedViewStates(eventId)
                            }
                        }
                    }
                }) {
                    st.value = it
                }
                st.addSource(myHistoryRepository.deleteRunner.getLiveData().map {
                    when (it) {
                        is Either.Left -> {
                            // A failed delete keeps the current state, or an empty one if none
                            // exists yet.
                            st.value?: MyHistoryCheckInDetailsViewState(null)
                        }
                        is Either.Right -> {
                            // A successful delete clears the event's upload states and reloads
                            // check-ins and stats. It then builds the new state from the result
                            // with the photo list emptied.
                            photoUploadManager.clearEventViewStates(eventId)
                            refreshCheckIns()
                            refreshStats()
                            MyHistoryCheckInDetailsViewState.updateFromResult(
                                it.value,
                                st.value?.copy(myHistoryPhotoViewStates = emptyList())
                            )
                        }
                    }
                }) {
                    st.value = it
                }

                // Upload changes are merged into the current photo list; while the mediator has no
                // value yet, the copy gives null and the value stays null.
                st.addSource(photoUploadManager.getLiveData(eventId)) {
                    val viewStateList = st.value?.myHistoryPhotoViewStates?: listOf()
                    val newViewState = photoUploadManager.mergeViewStates(eventId,viewStateList)
                    st.value = st.value?.copy(myHistoryPhotoViewStates = newViewState)
                }
            }
        }
    }

    /**
     * Each call derives a new LiveData from the check-ins result; Success and Both take the same
     * path.
     */
    fun getCheckInEditEvent(eventId:String):  LiveData<MyHistoryCheckInEditViewState> {
        return myHistoryRepository.checkInsCache.result.map {
                    when (it) {
                        is ApiResult.Error -> MyHistoryCheckInEditViewState(null)
                        is ApiResult.Success -> MyHistoryCheckInEditViewState.fromSuccess(it.value,eventId=eventId)
                        is ApiResult.Both -> MyHistoryCheckInEditViewState.fromSuccess(it.value,eventId=eventId)
                    }
            }
    }

    /**
     * The outcome reaches deleteRunner, which the mediators in getCheckInDetails observe.
     */
    fun deleteEvent(eventId: String) {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                myHistoryRepository.deleteCheckIn(eventId,it, viewModelScope)
            }
        }
    }

    /**
     * The outcome reaches editRunner, which checkInEditState maps into view states.
     */
    fun editEvent(eventId: String, myHistoryEditRequestModel: MyHistoryEditRequestModel) {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                myHistoryRepository.editCheckIn(eventId,myHistoryEditRequestModel,it, viewModelScope)
            }
        }
    }

    /**
     * Goes through the upload manager rather than the repository, and makes no call when no token
     * is obtained.
     */
    fun deletePhoto(eventId: String,photoId: String) {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
                photoUploadManager.deletePhoto(eventId,photoId,it)
            }
        }
    }

    fun sharePhoto(eventId: String, ballparkPhoto: BallparkPhoto,context: Context) {
        viewModelScope.launch {
            getAccessToken.getAccessToken().map { it.token }.onSuccess {
            photoUploadManager.uploadPhoto(eventId,ballparkPhoto,it,context)
        }
        }
    }

    /**
     * Error gives the empty state; Success and Both look the photo up in the loaded check-ins.
     */
    fun getPhotoState(eventId: String, photoId: String): LiveData<MyHistoryPhotoViewState> {
        return myHistoryRepository.checkInsCache.result.map {
                when (it) {
                    is ApiResult.Error -> MyHistoryPhotoViewState.getEmptyState()
                    is ApiResult.Success -> MyHistoryPhotoViewState.findPhoto(eventId,photoId,it.value)
                    is ApiResult.Both -> MyHistoryPhotoViewState.findPhoto(eventId,photoId,it.value)
                }
            }
    }

    suspend fun fetchAuthenticatedUser() = getAuthenticatedUser()
    fun getBallparkState() : LiveData<MyHistoryBallparkViewState> = myHistoryRepository.userStatsCache.result.map {
        when (it) {

            is ApiResult.Error -> MyHistoryBallparkViewState(null)
            is ApiResult.Success -> MyHistoryBallparkViewState.fromSuccessResult(it.value)
            is ApiResult.Both -> MyHistoryBallparkViewState.fromSuccessResult(it.value)
        }
    }

    /**
     * The delegate is read on every emission, so each runner result is combined with the edit
     * state current at that moment.
     */
    fun checkInEditState(delegate: ValueHolder<MyHistoryCheckInEditViewState?>): LiveData<MyHistoryCheckInEditViewState> =
        myHistoryRepository.editRunner.getLiveData().map {
            when (it) {
                is Either.Left -> MyHistoryCheckInEditViewState.fromUnsuccessful(it.value, delegate.getValue())
                is Either.Right -> MyHistoryCheckInEditViewState.fromSuccess(it.value, delegate.getValue())
            }
        }

    val checkInDeletePhotoState: LiveData<CheckInPhotoDetailsViewState>
        get() = myHistoryRepository.photoDeleteRunner.getLiveData().map {
            when (it) {
                is Either.Left -> CheckInPhotoDetailsViewState.fromError(it.value)
                is Either.Right -> {
                    // The refresh runs inside the mapping, so it happens on every DELETED emission
                    // delivered while this LiveData is observed.
                    CheckInPhotoDetailsViewState.fromSuccess(it.value).apply {
                        if (this.state == CheckInPhotoDetailsViewState.PhotoDeleteState.DELETED) {
                            refreshCheckIns()
                        }
                    }
                }
            }
        }

    /**
     * Each read returns a new mapped LiveData; the cast on null selects the nullable constructor
     * overload for the error case.
     */
    val checkInsViewState: LiveData<MyHistoryCheckInViewState>
        get() = myHistoryRepository.checkInsCache.result.map {
            when(it) {
                is ApiResult.Error -> MyHistoryCheckInViewState(null as MyHistoryCheckInsModel?)
                is ApiResult.Success -> MyHistoryCheckInViewState.fromResponse(it.value)
                is ApiResult.Both -> MyHistoryCheckInViewState.fromResponse(it.value)
            }
        }


    /**
     * Reads userStatsCache directly, like getBallparkState, without the expiration check used by
     * toolbarViewState.
     */
    val teamState : LiveData<MyHistoryTeamViewState>
       get() = myHistoryRepository.userStatsCache.result.map {
            when (it) {
                is ApiResult.Error -> MyHistoryTeamViewState(null)
                is ApiResult.Success -> MyHistoryTeamViewState.fromSuccessfulResult(it.value)
                is ApiResult.Both -> MyHistoryTeamViewState.fromSuccessfulResult(it.value)
            }
        }

}
