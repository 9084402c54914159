/*
 * Builds the display state for the history toolbar's check-in, team and ballpark counts plus a
 * snackbar flag. The companion factories read a success, an error or both, then pass a stats model
 * (or null) and a snackbar decision to the secondary constructor. The constructor turns the counts
 * into strings and derives clickability. The Context methods insert those strings into string
 * resources.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import android.content.Context
import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

@Keep
data class MyHistoryToolbarViewState(
    private val numberOfCheckInsString: String?,
    val numberOfTeamsText: String?,
    val numberOfBallparksText: String?,
    val teamsLayoutIsClickable: Boolean,
    val ballparksLayoutIsClickable: Boolean,
    val shouldDisplaySnackbar: Boolean
) {
    companion object {

        // Blank or zero counts are shown as a dash.
        private fun formatOrDash(s: String?): String? {
            // Example: null, "" and "0" all become "-", while "12" is returned unchanged.
            if(s.isNullOrBlank() || s == "0"){
                return "-"
            }
            return s
        }

        /**
         * True for any non-blank count other than "0", so a dashed count never makes its layout
         * clickable.
         */
        private fun isPositiveCount(s: String?): Boolean {
            return !s.isNullOrBlank() && s != "0"
        }

        /**
         * Uses the model only when the success is a ResponseBody holding MyHistoryUserStatsModel;
         * otherwise every count is dashed, and no snackbar is requested.
         */
        fun fromSuccessfulResult(successful: ResultWrapper.SuccessResult<*>): MyHistoryToolbarViewState {
            return when {
                successful is ResultWrapper.ResponseBody && successful.value is MyHistoryUserStatsModel ->
                    MyHistoryToolbarViewState(successful.value as MyHistoryUserStatsModel, false)
                else -> MyHistoryToolbarViewState(null, false)
            }
        }

        /**
         * Generic and timeout errors never raise the snackbar; other errors raise it only when
         * hasBeenHandledAndHandle() returns false.
         */
        fun fromUnsuccessfulResult(unsuccessful: ResultWrapper.ErrorResult<*>): MyHistoryToolbarViewState {
            return when (unsuccessful) {
                is ResultWrapper.GenericError,
                is ResultWrapper.TimeoutError ->
                    MyHistoryToolbarViewState(null, false)
                else -> MyHistoryToolbarViewState(null, !unsuccessful.hasBeenHandledAndHandle())
            }
        }

        fun fromResults(
            unsuccessful: ResultWrapper.ErrorResult<*>,
            successful: ResultWrapper.SuccessResult<*>
        ): MyHistoryToolbarViewState {
            return when {
                // Network response, no-network and JSON parsing errors raise the snackbar whether
                // or not a model is available.
                successful is ResultWrapper.ResponseBody && successful.value is MyHistoryUserStatsModel -> when (unsuccessful) {
                    is ResultWrapper.NetworkResponseError,
                    is ResultWrapper.NoNetworkError,
                    is ResultWrapper.JsonParsingError -> MyHistoryToolbarViewState(
                        successful.value as MyHistoryUserStatsModel,
                        true
                    )
                    else -> MyHistoryToolbarViewState(successful.value as MyHistoryUserStatsModel, false)
                }
                else -> when (unsuccessful) {
                    is ResultWrapper.NetworkResponseError,
                    is ResultWrapper.NoNetworkError,
                    is ResultWrapper.JsonParsingError -> MyHistoryToolbarViewState(
                        null,
                        true
                    )
                    else -> MyHistoryToolbarViewState(null, false)
                }
            }
        }
    }

    /**
     * The team count is the size of totalTeams, so an empty list gives "0", which shows as "-" and
     * leaves the teams layout non-clickable.
     */
    constructor(model: MyHistoryUserStatsModel?, error: Boolean) : this(
        model?.ballparkStats?.totalVisits?.toString(),
        formatOrDash(model?.teamStats?.totalTeams?.size?.toString()),
        formatOrDash(model?.ballparkStats?.ballparkTotalVisits?.toString()),
        isPositiveCount(model?.teamStats?.totalTeams?.size?.toString()),
        isPositiveCount(model?.ballparkStats?.ballparkTotalVisits?.toString()),
        error
    )

    fun numberOfCheckInsText(context: Context): String {
        return context.getString(R.string.my_stub_games_total_count, formatOrDash(numberOfCheckInsString))
    }

    fun numberOfTeamsText(context: Context): String =
        context.getString(R.string.my_history_teams_total_count, numberOfTeamsText)

    fun numberOfBallparksText(context: Context): String =
        context.getString(R.string.my_history_ballparks_total_count, numberOfBallparksText)

}
