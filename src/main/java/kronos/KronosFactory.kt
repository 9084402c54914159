package kronos

import android.content.Context
import app.time2.DeviceClock
import app.time2.SharedPreferencesCache

object KronosFactory {
    /**
     * Create a new [KronosClock] backed by the device clock.
     *
     * @param context application context.
     * @param syncListener (optional) listener that receives updates from the NTP sync engine.
     * @param ntpHosts (optional) list of NTP hosts to use
     * @param requestTimeoutMs (optional) timeout for a new NTP host request
     * @param minWaitTimeBetweenSyncMs (optional) minimum time between NTP syncs
     * @param cacheExpirationMs (optional) time until the cache expires
     * @param maxNtpResponseTimeMs (optional) response threshold
     * @return Kronos Clock instance
     */
    @JvmOverloads
    @JvmStatic
    fun newKronosClock(
        context: Context,
        syncListener: SyncListener? = null,
        ntpHosts: List<String> = KronosDefaults.defaults.ntpHosts(),
        requestTimeoutMs: Long = KronosDefaults.defaults.requestTimeoutMs(),
        minWaitTimeBetweenSyncMs: Long = KronosDefaults.defaults.minWaitTimeBetweenSyncMs(),
        cacheExpirationMs: Long = KronosDefaults.defaults.cacheExpirationMs(),
        maxNtpResponseTimeMs: Long = KronosDefaults.defaults.maxNtpResponseTimeMs()
    ): KronosClock {
        // This one TickClock is the reference for the syncer, the response store and the returned
        // clock, so all of them read the same ticks and uptime.
        val localClock = createClock()
        // Sync results persist in private shared preferences under this fixed name. Changing the
        // name loses access to results cached under the old one.
        val sharedPreferencesResponseCache =
            SharedPreferencesCache(
                context.getSharedPreferences(
                "com.lyft.kronos.shared_preferences",
                Context.MODE_PRIVATE
                )
            )

        return KronosClockBuilder.createKronosClock(
            localClock,
            sharedPreferencesResponseCache,
            syncListener,
            ntpHosts,
            requestTimeoutMs,
            minWaitTimeBetweenSyncMs,
            cacheExpirationMs,
            maxNtpResponseTimeMs
        )
    }

    /**
     * The builder rejects a KronosClock as local clock, so this must stay a plain TickClock.
     */
    @JvmStatic
    fun createClock(): TickClock {
        return DeviceClock()
    }
}
