/*
 * Builds the editable view state for one history check-in: section, row, seat, message and a
 * formatted date, tagged with a CheckInState. The secondary constructor fills the fields from a
 * History that may be null. The companion factories map ResultWrapper outcomes either onto a copy
 * of the previous state or onto a blank one. handledState reads each result's handled flag, so a
 * result that has already been handled reverts to DEFAULT.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep

import app.history.viewstate.DateUtils2

import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

/**
 * section, row, seat and message are var and can be changed in place, while the date string and
 * state are fixed once built.
 */
@Keep
data class MyHistoryCheckInEditViewState(
        var section: String,
        var row: String,
        var seat: String,
        var message: String,
        val formattedCheckInDateLong: String,
        val state: CheckInState
) {

    /**
     * A null History, or any null field, becomes an empty string and the state starts at DEFAULT.
     * startTime is passed to DateUtils2.format with the pattern "MMMM d, yyyy" even when it is
     * null.
     */
    constructor(newState: MyHistoryCheckInsModel.History?) : this(
            newState?.section ?: "",
            newState?.row ?: "",
            newState?.seat ?: "",
            newState?.message ?: "",
            DateUtils2.format(newState?.startTime,"MMMM d, yyyy"),
            CheckInState.DEFAULT
    )

    /**
     * The constructor always yields DEFAULT, and only the companion factories produce LOADING,
     * UPDATED or ERROR.
     */
    enum class CheckInState {
        DEFAULT, LOADING, UPDATED, ERROR;

        // Once the result has been handled, fall back to the default state.
        fun handledState(hasBeenHandled: Boolean): CheckInState {
            // For example, ERROR.handledState(true) gives DEFAULT and ERROR.handledState(false)
            // stays ERROR.
            return if (hasBeenHandled) {
                DEFAULT
            } else {
                this
            }
        }
    }

    companion object {
        /**
         * A timeout or a request still in flight (Loading) maps to LOADING and any other error to
         * ERROR. With no old state, the fields are blank and the handled flag is not consulted.
         */
        fun fromUnsuccessful(unsuccessful: ResultWrapper.ErrorResult<*>, oldState: MyHistoryCheckInEditViewState?): MyHistoryCheckInEditViewState {
            return when (unsuccessful) {
                is ResultWrapper.TimeoutError, is ResultWrapper.Loading ->
                    if (oldState != null) {
                        // Keeps every old field and replaces only state. hasBeenHandledAndHandle
                        // is called only when an old state exists.
                        oldState.copy(state = CheckInState.LOADING.handledState(unsuccessful.hasBeenHandledAndHandle()))
                    } else MyHistoryCheckInEditViewState(null).copy(state = CheckInState.LOADING)

                else ->
                    if (oldState != null) {
                        oldState.copy(state = CheckInState.ERROR.handledState(unsuccessful.hasBeenHandledAndHandle()))
                    } else MyHistoryCheckInEditViewState(null).copy(state = CheckInState.ERROR)
            }
        }

        /**
         * EmptySuccess sets UPDATED the same way the error path sets its states. A ResponseBody
         * rebuilds all fields from the check-in whose eventId matches, ignores oldState and leaves
         * state at DEFAULT. Any other success gives a blank DEFAULT state.
         */
        fun fromSuccess(successful: ResultWrapper.SuccessResult<*>, oldState: MyHistoryCheckInEditViewState? = null, eventId: String? = null): MyHistoryCheckInEditViewState {
            return when (successful) {
                is ResultWrapper.EmptySuccess ->
                    if (oldState != null) {
                        oldState.copy(state = CheckInState.UPDATED.handledState(successful.hasBeenHandledAndHandle()))
                    } else
                        MyHistoryCheckInEditViewState(null).copy(state = CheckInState.UPDATED)
                is ResultWrapper.ResponseBody<*> -> {
                    // With no eventId, or a body that is not a MyHistoryCheckInsModel, the result
                    // is blank even when oldState is set.
                    if (successful.value is MyHistoryCheckInsModel && eventId != null) {
                        // A null checkIns list, or a list with no matching
                        // eventId, yields a blank state.
                        MyHistoryCheckInEditViewState(newState = (successful.value as MyHistoryCheckInsModel).checkIns?.firstOrNull { m -> m?.eventId == eventId })
                    } else MyHistoryCheckInEditViewState(null)
                }
                else -> MyHistoryCheckInEditViewState(null)
            }
        }
    }
}
