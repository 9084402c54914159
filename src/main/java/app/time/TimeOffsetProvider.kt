/*
 * Contract for the clock offset against the device clock, given in milliseconds or in nanoseconds.
 */
package app.time

interface TimeOffsetProvider {
    fun getOffsetMillis(): Long
    fun getOffsetNanos(): Long
}
