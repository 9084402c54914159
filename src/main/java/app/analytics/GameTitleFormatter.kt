/*
 * Builds a localized game title from two team tri-codes and a game time by filling the
 * formatted_live_view_video_name string resource.
 */
package app.analytics

import android.content.Context
import com.brivovex.mobile.android.ballpark.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object GameTitleFormatter {
    fun formatGameTitle(
        context: Context,
        awayTeamTriCode: String,
        homeTeamTriCode: String,
        dateTime: DateTime
    ): String {
        // Each part is printed in the DateTime's own zone as two zero-padded digits, and "yy"
        // keeps only the last two digits of the year.
        val monthOfYear = DateTimeFormat.forPattern("MM")
        val month = monthOfYear.print(dateTime)
        val dayOfMonth = DateTimeFormat.forPattern("dd")
        val day = dayOfMonth.print(dateTime)
        val year = DateTimeFormat.forPattern("yy")
        val shortYear = year.print(dateTime)
        // The argument order (away, home, month, day, year) must match the resource's
        // placeholders; tri-codes are uppercased, so "bos" becomes "BOS".
        return context.getString(
            R.string.formatted_live_view_video_name,
            awayTeamTriCode.uppercase(),
            homeTeamTriCode.uppercase(),
            month,
            day,
            shortYear
        )
    }
}
