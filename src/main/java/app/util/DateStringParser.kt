package app.util

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber

/**
 * This utility method extends the [String] class to provide instance and date formatting parsing.
 */
fun String.parseDate(): LocalDateTime? {
    // Expects an ISO-8601 instant with an offset or Z. Any other text is logged and gives null.
    return runCatching { Instant.parse(this).toLocalDateTime(TimeZone.currentSystemDefault()) }
        .onFailure { Timber.e(it, "Failed to parse date=$this") }
        .getOrNull()
}
