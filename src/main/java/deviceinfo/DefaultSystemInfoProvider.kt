/*
 * Returns a fresh all-default SystemInfo per call; start and stop hooks do nothing.
 */
package deviceinfo

import android.content.Context

class DefaultSystemInfoProvider : SystemInfoProvider {
    override fun getSystemInfo() = SystemInfo()

    override fun onStart(context: Context) {
        // no op
    }

    override fun onStop(context: Context) {
        // no op
    }
}
