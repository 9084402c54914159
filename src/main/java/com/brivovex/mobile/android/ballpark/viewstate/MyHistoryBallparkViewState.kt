package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

/**
 * [MyHistoryBallparkViewState] describes the UI state of the user's ballpark history
 */
@Keep
data class MyHistoryBallparkViewState(
    val numberOfBallparks: String,
    val numberOfCheckIns: String,
    val ballparkDescriptions: List<BallparkDescription>
) {
    /**
     * [BallparkDescription] describes the UI state of a single ballpark
     */
    @Keep
    data class BallparkDescription(
        val name: String,
        val address: String,
        val totalVisits: String,
        val venueImageUrl: String
    )

    // Maps the ballpark stats of a MyHistoryUserStatsModel into the
    // MyHistoryBallparkViewState structure needed by the UI.
    constructor(myHistoryUserStatsModel: MyHistoryUserStatsModel.BallparkStats?) : this(
        (myHistoryUserStatsModel?.ballparkTotalVisits?.toString() ?: "-"),
        (myHistoryUserStatsModel?.totalVisits?.toString() ?: "-"),
        myHistoryUserStatsModel?.ballparks?.map {
            /**
             * Missing names, addresses and image URLs become empty strings. A missing visit count
             * becomes "-".
             */
            BallparkDescription(
                it.name ?: "",
                it.address ?: "",
                (it.totalVisits ?: "-").toString(),
                it.venueDetailURL ?: ""
            )
        } ?: emptyList()
    )

    /**
     * Transforms [ResultWrapper] results into [MyHistoryBallparkViewState]
     */
    companion object {
        // A body that is not a MyHistoryUserStatsModel yields the placeholder state. That state
        // has "-" for both counts and an empty ballpark list.
        fun fromSuccessResult(successResult: ResultWrapper.SuccessResult<*>): MyHistoryBallparkViewState {
            when {
                successResult is ResultWrapper.ResponseBody<*> && successResult.value is MyHistoryUserStatsModel -> {
                    return MyHistoryBallparkViewState(successResult.value.ballparkStats)
                }
            }
            return MyHistoryBallparkViewState(null)
        }
    }
}
