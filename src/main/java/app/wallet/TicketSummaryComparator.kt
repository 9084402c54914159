package app.wallet

import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketSummary

/**
 * Orders wallet summaries by their event's start: earliest dateTime first (ISO-8601 strings, so
 * text order is time order), events without a dateTime last; games of a double header on the same
 * dateTime by game number.
 */
class TicketSummaryComparator : Comparator<TicketSummary> {
    override fun compare(first: TicketSummary, second: TicketSummary): Int {
        val byDate = compareValues(first.event.dateTime ?: MISSING, second.event.dateTime ?: MISSING)
        if (byDate != 0) return byDate
        return compareValues(first.event.gameNumber, second.event.gameNumber)
    }

    private companion object {
        // Sorts after every date text.
        const val MISSING = "\uFFFF"
    }
}
