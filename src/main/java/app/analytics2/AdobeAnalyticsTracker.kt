/*
 * Sends screen states and user actions to Adobe Mobile Core, each inside a coroutine launched on
 * the configured scope, so the calls return before tracking runs. For a state it first syncs two
 * visitor identifiers. It then adds any pending partner id from the in-memory store exposed as
 * eventSink, and the global data. Each extra tracking visitor from the config gets the state
 * before Adobe does. Both state and action names get the app label prefix.
 */
package app.analytics2

import analytics.AnalyticsConfig
import analytics.global.GlobalDataProvider
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID
import kotlinx.coroutines.launch
import tracking.store.InMemoryEventStore
import tracking.EventTracker

class AdobeAnalyticsTracker(private val analyticsBuilder: AnalyticsConfig, private val globalValues: GlobalDataProvider): EventTracker {
    private val trafficState = InMemoryEventStore()
    override val eventSink: InMemoryEventStore
        get() = trafficState

    override fun trackState(state: String, data: Map<String, String?>?) {
        analyticsBuilder.coroutineScope.launch {
            val enrichedData = (data ?: emptyMap()).toMutableMap()

            Identity.syncIdentifier("okta", analyticsBuilder.uid(), VisitorID.AuthenticationState.AUTHENTICATED)
            // An unset ad id provider is sent as "null", as the global data does.
            Identity.syncIdentifier("DSID_20914", analyticsBuilder.adIdOrNull?.invoke() ?: "null", VisitorID.AuthenticationState.AUTHENTICATED)

            // A pending partner id is sent once, then cleared
            trafficState.partnerId()?.apply {
                enrichedData["traffic.partnerId"] = this
                trafficState.setPartnerId(null)
            }

            // Global values go in after the caller's data, so they overwrite caller entries with
            // the same key.
            enrichedData.putAll(globalValues.fetch())
            analyticsBuilder.trackingProviderVisitors.forEach {
                it.trackState(state, enrichedData)
            }
            MobileCore.trackState(state.withAppPrefix(), enrichedData)
        }
    }

    override fun trackAction(action: String, data: Map<String, String?>?) {
        analyticsBuilder.coroutineScope.launch {
            // Here the caller's data is on the right of the plus, so its keys win over global
            // values, the reverse of trackState.
            MobileCore.trackAction(action.withAppPrefix(), globalValues.fetch() + (data ?: emptyMap()))
        }
    }
}
