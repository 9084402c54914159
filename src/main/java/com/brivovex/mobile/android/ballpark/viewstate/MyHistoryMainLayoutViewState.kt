/*
 * Flattens one history check-in into what the main history layout shows: club names, scores, event
 * name, whether it is a game and whether it falls before the current season. Team logos begin as
 * SVG URLs with resource ids of 0, and since those four logo fields are var they can be changed
 * after construction.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep

import app.history.viewstate.DateUtils2

import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel

@Keep
data class MyHistoryMainLayoutViewState(
        val awayName: String,
        val homeName: String,
        val awayScore: String,
        val homeScore: String,
        val eventName: String,
        val isGame: Boolean,
        val isHistoric: Boolean,
        var awayTeamLogoUrl: String?,
        var awayTeamLogoResourceId: Int,
        var homeTeamLogoUrl: String?,
        var homeTeamLogoResourceId: Int
) {

    /**
     * A null checkIn gives empty names and scores, isGame false and null logo URLs. isHistoric is
     * whatever DateUtils2.isBeforeCurrentSeason returns for a null startTime.
     */
    constructor(checkIn: MyHistoryCheckInsModel.History?) : this(
            awayName = checkIn?.awayClubName ?: "",
            homeName = checkIn?.homeClubName ?: "",
            awayScore = checkIn?.awayScore ?: "",
            homeScore = checkIn?.homeScore ?: "",
            eventName = checkIn?.eventName ?: "",
            isGame = checkIn?.isGame ?: false,
            isHistoric = DateUtils2.isBeforeCurrentSeason(checkIn?.startTime),
            awayTeamLogoUrl = checkIn?.awayTeamLogoSvgURL,
            awayTeamLogoResourceId = 0,
            homeTeamLogoUrl = checkIn?.homeTeamLogoSvgURL,
            homeTeamLogoResourceId = 0
    )

}
