/*
 * Turns team statistics into display strings and team lists for a history screen, and puts
 * placeholders in when the stats are absent. A success result goes to fromSuccessfulResult, which
 * passes the stats model's team stats to the secondary constructor. That constructor maps each
 * TeamStatInfo through TeamDescription's own constructor.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel.TeamStats
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryUserStatsModel.TeamStats.TeamStatInfo
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

@Keep
data class MyHistoryTeamViewState(
    val numberOfTeamsText: String,
    val ballparkRecord: String,
    val ballparkWinPercentageSlashText: String,
    val allTeams: List<TeamDescription>,
    val homeTeams: List<TeamDescription>,
    val awayTeams: List<TeamDescription>,
) {

    /**
     * With null stats every field falls back: the count and record show "-", the percentage text
     * is empty, and all three lists are empty. A percentage of ".600" becomes "/.600".
     */
    constructor(stats: TeamStats?) : this(
        numberOfTeamsText = stats?.totalTeams?.size?.toString() ?: "-",
        ballparkRecord = stats?.overallTotalHomeRecord ?: "-",
        ballparkWinPercentageSlashText = stats?.overallTotalHomePercentage?.let { "/$it" } ?: "",
        allTeams = stats?.totalTeams?.map { TeamDescription(it) } ?: emptyList(),
        homeTeams = stats?.homeTeams?.map { TeamDescription(it) } ?: emptyList(),
        awayTeams = stats?.awayTeams?.map { TeamDescription(it) } ?: emptyList(),
    )

    companion object {
        // Only a ResponseBody whose value is a MyHistoryUserStatsModel gives real stats, and any
        // other success gives the placeholder state. The null cast selects the TeamStats?
        // constructor.
        fun fromSuccessfulResult(successful: ResultWrapper.SuccessResult<*>) = when (successful) {
            is ResultWrapper.ResponseBody -> when (val value = successful.value) {
                is MyHistoryUserStatsModel -> MyHistoryTeamViewState(value.teamStats)
                else -> MyHistoryTeamViewState(null as TeamStats?)
            }
            else -> MyHistoryTeamViewState(null as TeamStats?)
        }
    }

    @Keep
    data class TeamDescription(
        val name: String,
        val record: String,
        val winPercentage: String,
        val teamLogoSvgUrl: String,
        val teamLogoPngUrl: String,
    ) {

        /**
         * Missing fields become empty strings, so every property stays non-null.
         */
        constructor(teamStatInfo: TeamStatInfo) : this(
            name = teamStatInfo.fullName ?: "",
            record = teamStatInfo.totalRecord ?: "",
            winPercentage = teamStatInfo.totalPercentage ?: "",
            teamLogoSvgUrl = teamStatInfo.teamLogoSvgURL ?: "",
            teamLogoPngUrl = teamStatInfo.teamLogoPngURL ?: "",
        )
    }
}
