/*
 * Parses date strings with a US locale, by default against a timestamp pattern with a literal Z,
 * and answers simple comparisons on them. format, isAfterCutoffDate and parseDate all go through
 * parseWithPattern, so null or unparseable input becomes an empty string, false or null rather
 * than an exception.
 */
package app.history.viewstate

import app.util.parseDate
import app.util.SeasonYear
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {

    fun format(date: String?, pattern: String): String {
        val parsed = parseWithPattern(date)
        return if (parsed != null) {
            SimpleDateFormat(pattern, Locale.US).format(parsed)
        } else {
            ""
        }
    }

    fun isAfterCutoffDate(dateString: String?): Boolean {
        val cutoffDate2007 = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2007-01-01")

        return parseWithPattern(dateString)?.after(cutoffDate2007) ?: false
    }

    fun isBeforeCurrentSeason(dateString: String?): Boolean {
        return if (dateString != null) {
            val parsedDate = dateString.parseDate()

            // Uses the app.util parseDate extension, not this object's parseWithPattern, and
            // compares against SeasonYear.seasonYear.
            parsedDate != null && parsedDate.year < SeasonYear.seasonYear
        } else {
            false
        }
    }

    /**
     * A ParseException is swallowed, which leaves the result null.
     */
    fun parseWithPattern(date: String?, pattern: String? = "yyyy-MM-dd'T'HH:mm:ss'Z'"): Date? {
        var calendar: Date? = null
        try {
            if (date != null) {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                calendar = sdf.parse(date)
            }
        } catch (ignored: ParseException) {
        }

        return calendar
    }

    fun parseDate(date: String?): Date? {
        return parseWithPattern(date)
    }
}
