package deviceinfo

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.app.NotificationManagerCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The device facts sent with each analytics call (analytics.global), as the values the analytics expect (strings). */
object DeviceInfo {

    fun carrierName(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()

    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The other apps of the same maker installed on the device (package names sharing the app's prefix). */
    fun crossAppList(application: Application): String {
        val prefix = application.packageName.split('.').take(2).joinToString(".") + "."
        return runCatching {
            application.packageManager.getInstalledApplications(0)
                .map { it.packageName }
                .filter { it.startsWith(prefix) && it != application.packageName }
                .sorted()
                .joinToString(",")
        }.getOrDefault("")
    }

    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** Now, ISO-8601 in UTC. */
    fun timestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /** "wifi", "cell" or "none": how the device is connected now. */
    fun wifiStatus(context: Context): String {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val capabilities = runCatching { connectivity.getNetworkCapabilities(connectivity.activeNetwork) }.getOrNull()
            ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cell"
            else -> "none"
        }
    }

    /** "logged in" when there is a user id, else "logged out". */
    fun loginStatus(uid: String?): String =
        if (uid.isNullOrBlank() || uid == "null") "logged out" else "logged in"

    /** Seconds since the analytics session started. */
    fun timeSinceLaunch(sessionStartTime: Long): String =
        ((System.currentTimeMillis() - sessionStartTime) / 1000).toString()

    fun locationEnabled(context: Context): String {
        val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return "false"
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) location.isLocationEnabled
        else location.isProviderEnabled(LocationManager.GPS_PROVIDER)).toString()
    }

    fun pushEnabled(context: Context): String =
        NotificationManagerCompat.from(context).areNotificationsEnabled().toString()
}
