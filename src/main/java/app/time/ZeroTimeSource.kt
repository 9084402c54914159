package app.time

/**
 * Just like ClockTimeSource, but returns zero and never reaches out to the network
 **/
class ZeroTimeSource : TimeOffsetProvider {
    /**
     * A zero offset leaves System.currentTimeMillis() unchanged.
     */
    override fun getOffsetMillis(): Long = 0L
    override fun getOffsetNanos(): Long = 0L
}
