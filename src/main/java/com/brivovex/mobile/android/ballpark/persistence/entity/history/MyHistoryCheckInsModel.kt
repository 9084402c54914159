/*
 * Describes a check-in history response for Gson to parse: the JSON "history" array becomes
 * checkIns, and each History holds one check-in's teams, scores, venue, seat, coordinates and
 * photos. Every property is nullable, so a field missing from the JSON stays null.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.history

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class stops shrinking from renaming it, since Gson matches JSON keys to property
 * names by reflection.
 */
@Keep
data class MyHistoryCheckInsModel(
    @SerializedName("history") val checkIns: List<History>?
) {
    /**
     * With no SerializedName, each property name must match its JSON key exactly; the two trailing
     * var fields can be reassigned after parsing.
     */
    @Keep
    data class History(
        val awayClubName: String?,
        val awayClubFullName: String?,
        val awayTeamAbbreviation: String?,
        val awayTeamLogoPngURL: String?,
        val awayTeamLogoSvgURL: String?,
        val awayScore: String?,
        val awayTeamId: Int?,
        val checkInTime: String?,
        val eventId: String?,
        val eventName: String?,
        val eventYear: Int?,
        val homeClubName: String?,
        val homeClubFullName: String?,
        val homeTeamLogoPngURL: String?,
        val homeTeamAbbreviation: String?,
        val homeTeamLogoSvgURL: String?,
        val homeScore: String?,
        val homeTeamId: Int?,
        val isGame: Boolean?,
        val latitude: Double?,
        val longitude: Double?,
        val message: String?,
        val nthCheckIn: String?,
        val official: Boolean?,
        val photos: List<Photo>?,
        val row: String?,
        val seat: String?,
        val section: String?,
        val startTime: String?,
        val venueId: String?,
        val venueLocation: String?,
        val venueName: String?,
        var isFirstCheckInOfYear: Boolean?,
        var numberOfCheckInsPerYearText: String?
    ) {
        /**
         * A photo attached to a check-in, with its image and thumbnail URLs and pixel size.
         */
        data class Photo(
            val createdOn: String?,
            val height: Int?,
            val id: String?,
            val imageURL: String?,
            val thumb3xURL: String?,
            val width: Int?
        )
    }
}
