/*
 * Holds what the check-in details view shows for one check-in. The secondary constructor builds it
 * from a persisted check-in model and turns each photo into a photo view state. Computed members
 * read the photo list to give upload counts and an overall upload state, and read the seat fields
 * to decide whether seat info is shown. The companion functions turn a success result into a
 * state. One keeps or replaces the current state. The other finds the check-in for an event id
 * inside a check-ins model.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import app.history.viewstate.DateUtils2

@Keep
data class MyHistoryCheckInDetailsViewState(
    val awayName: String,
    val homeName: String,
    val awayTeamIdString: String,
    val homeTeamIdString: String,
    val venueId: String,
    val venueName: String,
    val venueLocation: String,
    val formattedCheckInDateLong: String,
    val awayTeamLogoSvgUrl: String?,
    val homeTeamLogoSvgUrl: String?,
    val awayTeamLogoPngUrl: String?,
    val homeTeamLogoPngUrl: String?,
    val eventId: String?,
    val section: String?,
    val row: String?,
    val seat: String?,
    val message: String?,
    val checkInTime: String?,
    val isGame: Boolean,
    val hasGameWrap: Boolean,
    val isOfficial: Boolean,
    val isHistoric: Boolean,
    val shouldDismiss: Boolean,
    val myHistoryMainLayoutViewState: MyHistoryMainLayoutViewState,
    val myHistoryPhotoViewStates: List<MyHistoryPhotoViewState>
) {

    // Builds the view state from a check-in; missing values fall back to empty strings, false or an empty list.
    constructor(history: MyHistoryCheckInsModel.History?) : this(
        history?.awayClubName.orEmpty(),
        history?.homeClubName.orEmpty(),
        history?.awayTeamId?.toString().orEmpty(),
        history?.homeTeamId?.toString().orEmpty(),
        history?.venueId.orEmpty(),
        history?.venueName.orEmpty(),
        history?.venueLocation.orEmpty(),
        DateUtils2.format(history?.startTime, "MMMM d, yyyy"),
        history?.awayTeamLogoSvgURL,
        history?.homeTeamLogoSvgURL,
        history?.awayTeamLogoPngURL,
        history?.homeTeamLogoPngURL,
        history?.eventId,
        history?.section,
        history?.row,
        history?.seat,
        history?.message,
        history?.checkInTime,
        history?.isGame ?: false,
        DateUtils2.isAfterCutoffDate(history?.startTime),
        history?.official ?: false,
        DateUtils2.isBeforeCurrentSeason(history?.startTime),
        false,
        MyHistoryMainLayoutViewState(history),
        history?.photos?.map {
            // Height and width become Floats and the creation date is parsed. The final Boolean
            // argument starts as false for every photo.
            MyHistoryPhotoViewState(
                it.id,
                it.height?.toFloat(),
                it.width?.toFloat(),
                it.thumb3xURL,
                it.imageURL,
                DateUtils2.parseDate(it.createdOn),
                false
            )
        } ?: listOf()
    )

    fun getShowSeatInfoLayout(): Boolean {
        // Seat info shows when any one of section, row or seat has non-blank text. For example,
        // section "12" with a null row and seat shows it, but all three null or whitespace hides
        // it.
        return !(section.isNullOrBlank() && row.isNullOrBlank() && seat.isNullOrBlank())
    }

    fun getTotalUploads(): Int {
        return myHistoryPhotoViewStates.count { it.isUpload }
    }

    /**
     * Failed uploads count as finished. With three uploads, one LOADED, one FAILED and one still
     * running, this returns 2 against a total of 3.
     */
    fun getFinishedUploads(): Int {
        return myHistoryPhotoViewStates.count {
            it.isUpload &&
                (
                    it.state == MyHistoryPhotoViewState.PhotoUploadState.LOADED ||
                        it.state == MyHistoryPhotoViewState.PhotoUploadState.FAILED
                    )
        }
    }

    /**
     * This is recomputed on each read from the current photo list, so it is never stored stale.
     */
    val uploadState: UploadState
        get() = myHistoryPhotoViewStates.aggregateState()

    /**
     * When there is no current value, both branches of updateFromResult fall back to an empty
     * state with shouldDismiss false.
     */
    companion object {
        // An empty success asks the screen to dismiss, but only the first time it is handled.
        fun updateFromResult(
            result: ResultWrapper.SuccessResult<*>,
            currentValue: MyHistoryCheckInDetailsViewState?
        ): MyHistoryCheckInDetailsViewState = if (result is ResultWrapper.EmptySuccess) {
            (
                currentValue?.copy(
                    shouldDismiss = result.hasBeenHandledAndHandle().not()
                )
                    ?: MyHistoryCheckInDetailsViewState(null)
                )
        } else {
            (currentValue ?: MyHistoryCheckInDetailsViewState(null))
        }

        // Only a ResponseBody whose value is a MyHistoryCheckInsModel can give a filled state. Any
        // other result or payload type gives an empty one.
        fun forEvent(result: ResultWrapper.SuccessResult<*>, eventId: String): MyHistoryCheckInDetailsViewState {
            return when (result) {
                is ResultWrapper.ResponseBody -> {
                    (result.value as? MyHistoryCheckInsModel)?.let {
                        // The first check-in with a matching eventId wins. If none match,
                        // firstOrNull returns null and the constructor builds an empty state.
                        MyHistoryCheckInDetailsViewState(
                            it.checkIns?.firstOrNull { checkIn -> checkIn.eventId == eventId }
                        )
                    } ?: MyHistoryCheckInDetailsViewState(null)
                }
                else -> MyHistoryCheckInDetailsViewState(null)
            }
        }
    }

    /**
     * These are the values uploadState returns through aggregateState.
     */
    enum class UploadState {
        IN_PROGRESS,
        SUCCESS,
        FAILURE,
        HIDDEN
    }
}
