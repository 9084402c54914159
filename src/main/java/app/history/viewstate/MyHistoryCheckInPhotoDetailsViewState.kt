/*
 * Turns a photo-delete result into a view state that holds one PhotoDeleteState. A success aims at
 * DELETED and an error at ERROR, but stateIf drops either back to DEFAULT when the result's
 * hasBeenHandledAndHandle call returns true.
 */
package app.history.viewstate

import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

data class MyHistoryCheckInPhotoDetailsViewState(val state: PhotoDeleteState) {

    enum class PhotoDeleteState {
        DEFAULT,
        DELETED,
        ERROR;

        /**
         * Returns DEFAULT when condition is true and the receiver otherwise, so
         * ERROR.stateIf(false) is ERROR.
         */
        fun stateIf(condition: Boolean) =
                if (condition) DEFAULT
                else this
    }

    companion object {

        fun fromSuccess(successful: ResultWrapper.SuccessResult<*>): MyHistoryCheckInPhotoDetailsViewState =
                MyHistoryCheckInPhotoDetailsViewState(PhotoDeleteState.DELETED.stateIf(successful.hasBeenHandledAndHandle()))

        fun fromError(unsuccessful: ResultWrapper.ErrorResult<*>): MyHistoryCheckInPhotoDetailsViewState =
                when (unsuccessful) {
                    is ResultWrapper.TimeoutError, is ResultWrapper.Loading -> {
                        // Timeouts and Loading skip the handled check and always give DEFAULT.
                        MyHistoryCheckInPhotoDetailsViewState(PhotoDeleteState.DEFAULT)
                    }
                    else -> {
                        MyHistoryCheckInPhotoDetailsViewState(PhotoDeleteState.ERROR.stateIf(unsuccessful.hasBeenHandledAndHandle()))
                    }
                }
    }
}
