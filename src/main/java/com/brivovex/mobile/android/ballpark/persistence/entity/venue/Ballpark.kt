/*
 * Holds one venue's display, branding, location and notification settings as nullable fields, plus
 * mutable ids, timestamps and an error flag that default to zero or false. A no-argument
 * constructor builds an empty instance, and two computed properties parse the string coordinates
 * into doubles on each read.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.venue

import androidx.annotation.Keep
import timber.log.Timber

/**
* Container for 1st level Ballpark Data (teamId, venueId, name, mapType, lat/long, color detail)
*/
@Keep
data class Ballpark(
    val address: String?,
    val appEnabled: Boolean?,
    val capLogoOnDark: String?,
    val capLogoOnLight: String?,
    val circleLogo: String?,
    val city: String?,
    val headerThumbnailCaption: String?,
    val highlightsAvailable: Boolean?,
    val largeHeaderURL: String?,
    val leftCornerCaption: String?,
    val linkedVenueOrder: String?,
    val locationLat: String?,
    val locationLong: String?,
    val mapType: String?,
    val mediumHeaderURL: String?,
    val name: String?,
    val primaryColor: String?,
    val rightCornerCaption: String?,
    val secondaryColor: String?,
    val smallHeaderURL: String?,
    val sponsorshipImageLeft: String?,
    val sponsorshipImageLeftURL: String?,
    val sponsorshipImageRight: String?,
    val sponsorshipImageRightURL: String?,
    val state: String?,
    val tabs: List<Tab>?,
    var teamId: Long = 0L,
    val teamLogo: String?,
    val teamMenus: List<TeamMenus>?,
    val textColor: String?,
    val upgradeURL: String?,
    var venueId: Long = 0L,
    var webHeaderVenueId: Long = 0L,
    val welcomeCheckinFailNotification: String?,
    val welcomeCheckinSuccessNotification: String?,
    val welcomeOnlyNotification: String?,
    var lastUpdated: Long = 0L,
    var expirationTime: Long = 0L,
    var miscError: Boolean = false
) {
    /**
     * Arguments are positional, so this list must follow the primary constructor's order: 0L sits
     * at teamId, venueId, webHeaderVenueId, lastUpdated and expirationTime, and false at
     * miscError.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, 0L, 0L, null, null, null, 0L, 0L, false
    )

    /**
     * Parsed again on every read: "12.5" gives 12.5, and a null locationLat gives 0.0.
     */
    val locationLatitude: Double
        get() {
            var ret = 0.0
            try {
                ret = locationLat?.toDouble() ?: 0.0
            } catch (th: Throwable) {
                Timber.e(th, "Problem with location lat: %s", locationLat)
            }
            return ret
        }

    /**
     * Same rule for locationLong: null or unparsable text yields 0.0, and only the unparsable case
     * is logged.
     */
    val locationLongitude: Double
        get() {
            var ret = 0.0
            try {
                ret = locationLong?.toDouble() ?: 0.0
            } catch (th: Throwable) {
                Timber.e(th, "Problem with location long: %s", locationLong)
            }
            return ret
        }
}
