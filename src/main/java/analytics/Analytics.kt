package analytics

import analytics.global.globalValues
import app.analytics2.AdobeAnalyticsTracker
import tracking.EventTracker
import tracking2.adobe

fun buildAnalytics (init: (AnalyticsConfig.() -> Unit)) : EventTracker {
    val analyticsProviderBuilder = AnalyticsConfig()
        .apply {
            init(this)
            // A missing required value fails here, before initialize runs.
            validate()
        }

    // application is set, since validate() passed.
    adobe {
        initialize(appContext = analyticsProviderBuilder.application)
    }
    val global = globalValues (init = { collectGlobalData(analyticsProviderBuilder) })
    return AdobeAnalyticsTracker(analyticsProviderBuilder, global)
}
