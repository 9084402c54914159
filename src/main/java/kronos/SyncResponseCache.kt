package kronos

/**
 * Persists the results of NTP syncs.
 */
interface SyncResponseCache {
  /**
   * The builder wraps this cache in a SyncResponseStore together with the local clock.
   */
  var cachedTicks: Long

  var cachedUptime: Long

  var currentTime: Long

  /**
   * Clear currently cached timestamps
   */
  fun clear()
}
