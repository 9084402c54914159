/*
 * Builds an EventTracker: applies the caller's block to a fresh AnalyticsConfig, validates it,
 * initializes tracking, and returns an AdobeAnalyticsTracker.
 */
package analytics

import analytics.global.buildGlobalData
import app.analytics2.AdobeAnalyticsTracker
import tracking.EventTracker
import tracking2.configure

fun buildAnalytics (init: (AnalyticsConfig.() -> Unit)) : EventTracker {
    val analyticsProviderBuilder = AnalyticsConfig()
        .apply {
            init(this)
            // Throws before configure runs if a required value is unset.
            validate()
        }

    configure {
        initialize(analyticsApplication = analyticsProviderBuilder.application)
    }
    val global = buildGlobalData (init = { collectGlobalData(analyticsProviderBuilder) })
    return AdobeAnalyticsTracker(analyticsProviderBuilder, global)
}
