/*
 * Converts a loosely typed timings payload into NetworkTimings. parseTimings reads five phase
 * entries with parseTiming and keeps only those that have both a numeric start time and a numeric
 * duration. It passes the survivors to toNetworkTimings, which fills each absent phase with 0 for
 * both fields. A null payload, or one with no valid phase, yields null.
 */
package metrics

/**
 * Phase names looked up in a timings payload.
 */
internal val PHASE_NAMES = listOf("firstByte", "download", "ssl", "connect", "dns")

internal fun toNetworkTimings(timings: Map<String, Timing>) = NetworkTimings(
    dnsDuration = timings["dns"]?.duration ?: 0L,
    dnsStartTime = timings["dns"]?.startTime ?: 0L,
    connectDuration = timings["connect"]?.duration ?: 0L,
    connectStartTime = timings["connect"]?.startTime ?: 0L,
    sslDuration = timings["ssl"]?.duration ?: 0L,
    sslStartTime = timings["ssl"]?.startTime ?: 0L,
    firstByteDuration = timings["firstByte"]?.duration ?: 0L,
    firstByteStartTime = timings["firstByte"]?.startTime ?: 0L,
    downloadDuration = timings["download"]?.duration ?: 0L,
    downloadStartTime = timings["download"]?.startTime ?: 0L
)

internal fun parseTimings(timingsPayload: Map<String, Any?>?): NetworkTimings? {
    if (timingsPayload == null) return null
    val timings = PHASE_NAMES.associateWith { phase -> parseTiming(phase, timingsPayload) }
    // Drops the phases that failed to parse; the !! cannot throw because the null values were
    // filtered out first.
    val present = timings.filterValues { it != null }.mapValues { it.value!! }
    return present.takeIf { it.isNotEmpty() }?.let { toNetworkTimings(it) }
}

internal fun parseTiming(name: String, source: Map<String, Any?>): Timing? {
    // A missing entry or a non-map value gives null. Any Number type is accepted and converted
    // with toLong, so a Double duration of 1.9 becomes 1.
    val timingMap = source[name] as? Map<*, *> ?: return null
    val startTime = (timingMap["startTime"] as? Number)?.toLong()
    val duration = (timingMap["duration"] as? Number)?.toLong()
    return if (startTime != null && duration != null) {
        Timing(startTime, duration)
    } else {
        null
    }
}
