/*
 * Gathers device, app, locale and session attributes into one string map, then hands that map, the
 * session start time and the config to a GlobalDataProviderImpl. collectGlobalData must run before
 * build, because build reads the lateinit config and the session start time that it sets. Keys
 * stored here are static per session; the provider adds or overrides the changing ones at each
 * fetch.
 */
package analytics.global

import analytics.AnalyticsConfig
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import deviceinfo.DeviceInfo
import java.util.Locale
import java.util.UUID

class GlobalDataBuilder {
    private var sessionStartTime: Long = 0
    /**
     * Set only by collectGlobalData; calling build first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsProviderBuilder: AnalyticsConfig

    private val data = HashMap<String, String>()

     /**
      * Fills the map in one pass; calling it again starts a new session ID and start time and
      * overwrites every key.
      */
     fun collectGlobalData(
        globalAnalyticsBuilder: AnalyticsConfig
    ) {
        analyticsProviderBuilder = globalAnalyticsBuilder

        data["a.appid"] = globalAnalyticsBuilder.appId
        data["a.carrierName"] =
            DeviceInfo.carrierName(globalAnalyticsBuilder.application.applicationContext)
        data["a.deviceName"] = DeviceInfo.deviceName()
        data["a.osVersion"] = Build.VERSION.RELEASE

        // Start point for a.timeSinceLaunch, which the provider computes at each fetch.
        sessionStartTime = System.currentTimeMillis()
        val sessionId = UUID.randomUUID().toString()
        data["id.session"] = sessionId

        data["a.appVersion"] = globalAnalyticsBuilder.appVersion
        data["list.crossapp"] = DeviceInfo.crossAppList(globalAnalyticsBuilder.application)
        data["id.device"] =
            DeviceInfo.deviceId(globalAnalyticsBuilder.application.applicationContext)
        data["orientation"] = "Portrait"
        // Only the value at collection time; the provider's later site.timestamp replaces it in
        // each fetched map.
        data["site.timestamp"] = DeviceInfo.timestamp()
        data["cell.wifi"] = DeviceInfo.wifiStatus(
            globalAnalyticsBuilder.application.applicationContext
        )
        data["user.language"] = Locale.getDefault().language
        data["user.locale"] = Locale.getDefault().toString()
        data["enabled.accessibility"] = if ((globalAnalyticsBuilder.application
                .applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .isEnabled
        ) "true" else "false"
        data["user.checkedInStatus"] = "false"
        data["vendor"] = "Google Play"
    }


    fun build(): GlobalDataProvider {
        return GlobalDataProviderImpl(sessionStartTime, analyticsProviderBuilder, data)
    }
}
