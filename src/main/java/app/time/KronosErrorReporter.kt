/*
 * Listens to Kronos time sync and reports only per-host sync failures to Diagnostics, tagging each
 * report with the failing host; start and completion events are ignored.
 */
package app.time

import app.logging.Diagnostics
import kronos.SyncListener

class KronosErrorReporter : SyncListener {
    override fun onHostSyncStart(host: String) {
    }

    override fun onSyncComplete(ticksDelta: Long, responseTimeMs: Long) {}

    override fun onHostSyncError(host: String, throwable: Throwable) {
        Diagnostics.getInstance()
            .report("Kronos onError @host:$host", throwable, mapOf(Pair("kronos.sync.host", host)))
    }
}
