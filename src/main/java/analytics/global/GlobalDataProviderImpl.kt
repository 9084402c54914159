/*
 * Produces the analytics attribute map on demand by joining the session-fixed map from the builder
 * with config-supplied headers and freshly read device values. Each fetch recomputes the header
 * and device parts, logs the merged result and returns it.
 */
package analytics.global

import analytics.AnalyticsConfig
import logging.Logger
import deviceinfo.DeviceInfo

class GlobalDataProviderImpl(
    private val sessionStartTime: Long,
    private val analyticsProviderBuilder: AnalyticsConfig,
    private val globalData: Map<String, String>
) : GlobalDataProvider {
    override suspend fun fetch(): Map<String, String> {
        // Get header data dynamically from the provider
        val headerData = analyticsProviderBuilder.extraHeaders?.invoke() ?: emptyMap()
        
        // Later maps win on duplicate keys, so headers override static data and device data
        // overrides both; for example, site.timestamp always comes from the fresh read.
        val data = globalData + headerData + collectDeviceData()

        Logger.log(data.toString())

        return data
    }

    private suspend fun collectDeviceData(): Map<String, String> {
        // A missing uid or ad ID becomes the literal text "null", and that text is also what
        // loginStatus receives.
        val uid = analyticsProviderBuilder.uid.invoke() ?: "null"
        val adId = analyticsProviderBuilder.adIdOrNull?.invoke() ?: "null"
        
        return mapOf(
            "id.advertising" to adId,
            "id.okta" to uid,
            "user.logInStatus" to DeviceInfo.loginStatus(uid),
            "a.timeSinceLaunch" to DeviceInfo.timeSinceLaunch(sessionStartTime),
            "site.timestamp" to DeviceInfo.timestamp(),
            "enabled.location" to DeviceInfo.locationEnabled(
                analyticsProviderBuilder.application.applicationContext
            ),
            "enabled.push" to DeviceInfo.pushEnabled(
                analyticsProviderBuilder.application.applicationContext
            ),
        )
    }
}
