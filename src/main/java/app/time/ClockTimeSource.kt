package app.time

import java.util.concurrent.TimeUnit
import kronos.KronosClock

class ClockTimeSource(private val clock: KronosClock) : TimeOffsetProvider {
    override fun getOffsetMillis(): Long {
        // Positive when clock.currentTime is ahead of the device clock; for example, 1500 against 1000
        // gives 500.
        return clock.currentTime.getPosixTimeMs() - System.currentTimeMillis()
    }

    override fun getOffsetNanos(): Long {
        // Only millisecond precision: 500 ms becomes 500,000,000 ns.
        return TimeUnit.MILLISECONDS.toNanos(getOffsetMillis())
    }
}
