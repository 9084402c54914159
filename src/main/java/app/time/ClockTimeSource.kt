package app.time

import java.util.concurrent.TimeUnit
import kronos.b_2

class ClockTimeSource(private val clock: b_2) : TimeOffsetProvider {
    override fun getOffsetMillis(): Long {
        // Positive when clock.b() is ahead of the device clock; for example, 1500 against 1000
        // gives 500.
        return clock.b() - System.currentTimeMillis()
    }

    override fun getOffsetNanos(): Long {
        // Only millisecond precision: 500 ms becomes 500,000,000 ns.
        return TimeUnit.MILLISECONDS.toNanos(getOffsetMillis())
    }
}
