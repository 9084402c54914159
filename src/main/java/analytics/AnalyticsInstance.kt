package analytics

import org.koin.java.KoinJavaComponent
import tracking.EventTracker

/**
 * The app-wide analytics entry point of the older screens (Analytics.getInstance()): events and screen views go
 * to the EventTracker that Koin provides (an event is tracked as an action, a screen view as a state).
 */
class Analytics private constructor() {
    private val tracker: EventTracker by KoinJavaComponent.inject(EventTracker::class.java)

    /** Tracks the user action [name]. */
    fun captureEvent(name: String) = tracker.trackAction(name, null)

    /** Tracks the screen [name] being shown. */
    fun captureScreenView(name: String) = tracker.trackState(name, null)

    companion object {
        private val shared by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
