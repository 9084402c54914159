/*
 * Supplies SystemInfo, with start and stop hooks taking a Context.
 */
package deviceinfo

import android.content.Context

interface SystemInfoProvider {
    fun getSystemInfo(): SystemInfo

    fun onStart(context: Context)

    fun onStop(context: Context)
}
