/*
 * Reads this app's version from its own package info, describes the device from Build, and
 * classifies the active network. The version calls fetch the context from the Koin global
 * container each time, so Koin must be started before they run.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import org.koin.core.context.GlobalContext

/** This app's version and the device it runs on, as the headers, analytics and the about screen show them. */
object AppInfo {
    private val context: Context
        get() = GlobalContext.get().get()

    private val packageInfo
        get() = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * A failed package lookup or a null versionName gives an empty string.
     */
    fun getVersionName(): String = runCatching { packageInfo.versionName }.getOrNull().orEmpty()

    /**
     * The long version code as decimal text, or empty when the lookup throws.
     */
    fun getVersionCode(): String = runCatching { PackageInfoCompat.getLongVersionCode(packageInfo).toString() }.getOrDefault("")

    fun device(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"

    /** "WIFI", "CELLULAR" or "NONE". */
    fun getNetworkType(context: Context): String {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        // No active network, or no capabilities for it, counts as NONE; when both transports are
        // present, Wi-Fi is reported.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return "NONE"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            else -> "NONE"
        }
    }
}
