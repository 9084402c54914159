/*
 * Wraps an SNTP service as a KronosClock that takes current time from the service when it has one,
 * otherwise from the fallback; elapsed time always comes from the fallback.
 */
package app.time2

import com.lyft.kronos.Clock
import kronos.KronosClock
import kronos.KronosTime
import com.lyft.kronos.internal.ntp.SntpService

internal class NtpBackedClock(
    private val ntpService: SntpService,
    private val fallbackClock: Clock,
) : KronosClock {
    override fun syncInBackground() {
        ntpService.syncInBackground()
    }

    override fun getElapsedTimeMs(): Long {
        return fallbackClock.getElapsedTimeMs()
    }

    override fun getCurrentTime(): KronosTime {
        // A null result falls back to device millis, with null as the second argument.
        return ntpService.currentTime() ?: KronosTime(fallbackClock.getCurrentTimeMs(), null)
    }

    override fun shutdown() {
        ntpService.shutdown()
    }
}
