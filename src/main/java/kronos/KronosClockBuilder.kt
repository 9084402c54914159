/*
 * Assembles a KronosClock from a local tick clock and the caller's settings. It wraps the given
 * cache in a SyncResponseStore and builds an NtpSyncer with a new request factory and packet
 * parser. It passes both, with the listener, hosts and timing limits, to a SyncEngine, then
 * returns an NtpBackedClock over that engine and the same local clock.
 */
package kronos

import app.time2.NtpBackedClock
import ntp.NtpPacketParser
import ntp.NtpRequestFactory
import ntp.NtpSyncer
import ntp.SyncEngine
import ntp.SyncResponseStore

object KronosClockBuilder {
  @JvmOverloads
  @JvmStatic
  fun createKronosClock(
      localClock: TickClock,
      syncResponseCache: SyncResponseCache,
      syncListener: SyncListener?,
      ntpHosts: List<String>,
      requestTimeoutMs: Long,
      minWaitTimeBetweenSyncMs: Long,
      cacheExpirationMs: Long,
      maxNtpResponseTimeMs: Long
  ): KronosClock {
    // A KronosClock passed as the local clock is rejected, so the result never layers one
    // NTP-backed clock over another.
    if (localClock is KronosClock) {
      throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
    }
    val ntpSyncer = NtpSyncer(localClock, NtpRequestFactory(), NtpPacketParser())
    val syncResponseCache = SyncResponseStore(syncResponseCache, localClock)
    val syncEngine = SyncEngine(
        ntpSyncer,
        localClock,
        syncResponseCache,
        syncListener,
        ntpHosts,
        requestTimeoutMs,
        minWaitTimeBetweenSyncMs,
        cacheExpirationMs,
        maxNtpResponseTimeMs
    )
    return NtpBackedClock(syncEngine, localClock)
  }
}
