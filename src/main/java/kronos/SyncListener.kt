/*
 * Callbacks for sync progress: start and error for each host, then overall completion.
 */
package kronos

interface SyncListener {
  fun onHostSyncStart(host: String)
  fun onHostSyncError(host: String, throwable: Throwable)
  fun onSyncComplete(ticksDelta: Long, responseTimeMs: Long)
}
