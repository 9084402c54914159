/*
 * Holds a user's history statistics as nested data classes: ballpark visit counts with a
 * per-ballpark list, and team records split into away, home and total lists. Every field is
 * nullable, so any value may be absent. @Keep stops code shrinking from removing or renaming these
 * classes.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.history

import androidx.annotation.Keep

@Keep
data class MyHistoryUserStatsModel(
    val ballparkStats: BallparkStats?,
    val teamStats: TeamStats?
) {
    @Keep
    data class BallparkStats(
        val ballparkOfficialVisits: Int?,
        val totalVisits: Int?,
        val ballparkTotalVisits: Int?,
        val officialVisits: Int?,
        val ballparks: List<Ballpark>?
    ) {
        @Keep
        data class Ballpark(
            val address: String?,
            val id: String?,
            val name: String?,
            val officialVisits: Int?,
            val totalVisits: Int?,
            val venueDetailURL: String?
        )
    }

    /**
     * Records and percentages are kept as strings rather than numbers.
     */
    @Keep
    data class TeamStats(
        val overallTotalHomePercentage: String?,
        val overallTotalHomeRecord: String?,
        val awayTeams: List<TeamStatInfo>?,
        val homeTeams: List<TeamStatInfo>?,
        val totalTeams: List<TeamStatInfo>?
    ) {
        /**
         * One shape serves the away, home and total team lists.
         */
        @Keep
        data class TeamStatInfo(
            val fullName: String?,
            val name: String?,
            val teamId: Int?,
            val teamLogoSvgURL: String?,
            val teamLogoPngURL: String?,
            val totalRecord: String?,
            val totalPercentage: String?
        )
    }
}
