package com.brivovex.mobile.android.ballpark.persistence.entity.core

import android.graphics.Color
import androidx.annotation.Keep
import java.util.Locale
import kotlin.jvm.JvmField
import com.google.firebase.firestore.PropertyName as AnalyticsKey

@Keep
data class Team(
        @AnalyticsKey("club")
        @JvmField val club: String = "",

        @AnalyticsKey("clubCommonName")
        @JvmField val teamShortname: String = "",

        @AnalyticsKey("clubFullName")
        @JvmField val teamName: String = "",

        @AnalyticsKey("clubID")
        @JvmField val clubId: Int = 0,

        val displayCode: String = "",

        @AnalyticsKey("fileCode")
        @JvmField val fileCode: String = "",

        @AnalyticsKey("isAllStarTeam")
        @JvmField val isAllStarTeam: Boolean = false,

        @AnalyticsKey("primary")
        @JvmField val primaryColor: String = "#000000",

        val svgLightActive: String = "",

        val svgDarkActive: String = "",

        val svgLightInactive: String = "",

        @AnalyticsKey("regularVenueID")
        @JvmField val stadiumId: String = "",

        val teamCode: String = "",

        @AnalyticsKey("teamID")
        @JvmField val _teamId: Int = 0,

        val timeZone: String = ""
) {
    /**
     * Locale.ROOT keeps the result the same on every device, so Turkish locales do not turn "i"
     * into a dotted capital.
     */
    fun getClubCode() : String = club.uppercase(Locale.ROOT)

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, including an empty
     * string; the default "#000000" gives opaque black.
     */
    val teamPrimaryColor: Int
        get() = Color.parseColor(primaryColor)

    // A clubId of 0 (the default) marks a team without real data
    val isPlaceholder : Boolean get() = clubId == 0

    /**
     * An unset _teamId yields "0".
     */
    fun teamId(): String = _teamId.toString()
}
