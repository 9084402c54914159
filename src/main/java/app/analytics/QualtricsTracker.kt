/*
 * Forwards screen-state events to the h0_2 calls along with device and user details, but only when
 * remote config enables it; actions and the data maps are ignored. Each tracked state launches a
 * coroutine in the injected scope. That coroutine fetches the Okta ID, sets five labeled values
 * through h0_2.f().a.h, then passes a QualtricsCallback to h0_2.f().c. When the callback's result
 * reports true, it calls h0_2.f().a with the application context.
 */
package app.analytics

import app.config.RemoteConfigProvider
import com.brivovex.mobile.android.ballpark.BallparkApplication
import f20.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracking.h0_2
import app.tracking.p_2
import app.tracking.q0_2
import tracking.EventTracker
import tracking.TrackingListener
import tracking.store.InMemoryEventStore

class QualtricsTracker constructor(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val coroutineScope: CoroutineScope,
) : EventTracker {
    /**
     * Each tracker owns its own in-memory store, created with the instance.
     */
    override val eventSink: TrackingListener = InMemoryEventStore()

    override fun trackState(state: String, data: Map<String, String?>?) {
        // The gate is evaluated on the calling thread before any coroutine starts, so a disabled
        // config launches nothing.
        if (!remoteConfigProvider.isEnabled()) {
            return
        }

        coroutineScope.launch {
            // The ID is fetched per event, and a user state other than a session passes null as
            // the Okta ID value.
            val oktaId = deviceInfoProvider.oktaIdFetcher.invoke()

            h0_2.f().a.h("Device Name", deviceInfoProvider.deviceModel)
            h0_2.f().a.h("OS Version", deviceInfoProvider.osVersion)
            h0_2.f().a.h("Okta ID", oktaId)
            h0_2.f().a.h("Page", state)
            h0_2.f().a.h("Entitlements", "???")
            a_2.a.a(
                "Qualtrics %s: %s, %s: %s, %s: %s, %s: %s",
                "Device Name",
                deviceInfoProvider.deviceModel,
                "OS Version",
                deviceInfoProvider.osVersion,
                "Okta ID",
                oktaId,
                "Page",
                state
            )

            // This is called after the five values are set within the same coroutine, so that
            // order holds for every tracked state.
            h0_2.f().c(QualtricsCallback())
        }
    }

    override fun trackAction(action: String, data: Map<String, String?>?) {
        // do nothing
    }

    inner class QualtricsCallback : p_2 {
        /**
         * Only a result whose a() returns true leads to the follow-up call with the application
         * context.
         */
        override fun a(targetingResult: q0_2) {
            a_2.a.a("Qualtrics callback called")
            if (targetingResult.a()) {
                h0_2.f()
                    .a(BallparkApplication.appContext)

            }
        }
    }

    companion object
}
