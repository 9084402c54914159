/*
 * Supplies Kronos with wall-clock millis and monotonic elapsed-since-boot millis.
 */
package app.time2

import android.os.SystemClock
import com.lyft.kronos.Clock

internal class DeviceClock : Clock {
    override fun getCurrentTimeMs(): Long = System.currentTimeMillis()
    override fun getElapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}
