/*
 * Provides a UTC ISO-8601 timestamp formatter and Logger shortcuts that each pass a fixed numeric
 * level, plus an optional throwable and attributes, to log.
 */
package logging

import com.datadog.android.log.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal fun createIsoDateFormat(): SimpleDateFormat {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // The pattern prints a literal Z suffix, so the zone must be UTC for that suffix to be
    // correct.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat
}

internal fun Logger.logAt35(
    message: String,
    throwable: Throwable? = null,
    attributes: Map<String, Any?> = emptyMap()
) {
    log(35, message, throwable, attributes)
}

internal fun Logger.logAt38(
    message: String,
    throwable: Throwable? = null,
    attributes: Map<String, Any?> = emptyMap()
) {
    log(38, message, throwable, attributes)
}

internal fun Logger.logAt37(
    message: String,
    throwable: Throwable? = null,
    attributes: Map<String, Any?> = emptyMap()
) {
    log(37, message, throwable, attributes)
}
