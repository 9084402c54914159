/*
 * Holds one team record read from Firestore, where each @PropertyName maps a stored field onto a
 * property. Every parameter has a default, so Firestore can build an instance without arguments.
 * The members below derive the upper-case club code, a colour int and a string team id.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.core

import android.graphics.Color
import androidx.annotation.Keep
import java.util.Locale
import kotlin.jvm.JvmField
import com.google.firebase.firestore.PropertyName

@Keep
data class Team(
        @PropertyName("club")
        @JvmField val club: String = "",

        @PropertyName("clubCommonName")
        @JvmField val teamShortname: String = "",

        @PropertyName("clubFullName")
        @JvmField val teamName: String = "",

        @PropertyName("clubID")
        @JvmField val clubId: Int = 0,

        val displayCode: String = "",

        @PropertyName("fileCode")
        @JvmField val fileCode: String = "",

        @PropertyName("isAllStarTeam")
        @JvmField val isAllStarTeam: Boolean = false,

        @PropertyName("primary")
        @JvmField val primaryColor: String = "#000000",

        val svgLightActive: String = "",

        val svgDarkActive: String = "",

        val svgLightInactive: String = "",

        @PropertyName("regularVenueID")
        @JvmField val stadiumId: String = "",

        val teamCode: String = "",

        @PropertyName("teamID")
        @JvmField val _teamId: Int = 0,

        val timeZone: String = ""
) {
    /**
     * Locale.ROOT keeps casing independent of the device language, so "abc" always becomes "ABC".
     */
    fun getClubCode() : String = club.uppercase(Locale.ROOT)

    /**
     * Parsed on every read; the default "#000000" gives opaque black (0xFF000000), while an empty
     * or malformed string makes parseColor throw IllegalArgumentException.
     */
    val teamPrimaryColor: Int
        get() = Color.parseColor(primaryColor)

    // A clubId of 0 (the default) marks a team without real data
    val isPlaceholder : Boolean get() = clubId == 0

    /**
     * Returns the numeric id as text, so 147 gives "147" and the default 0 gives "0".
     */
    fun teamId(): String = _teamId.toString()
}
