package app.util

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object SeasonYear {
    // Resolved once, when the object is first loaded
    val seasonYear: Int = run {
        val nowUTC = Clock.System.now()
        // The year comes from the device's default time zone, so near New Year it can differ from
        // the UTC year.
        val today = nowUTC.toLocalDateTime(TimeZone.currentSystemDefault())
        today.year
    }
}
