package tracking

interface EventTracker {
    /**
     * Properties are optional, and single values in them may be null.
     */
    fun trackState(name: String, properties: Map<String, String?>? = null)
    fun trackAction(name: String, properties: Map<String, String?>? = null)

    /** An event (a one-off happening, not a user's tap) is tracked as an action. */
    fun trackEvent(name: String, properties: Map<String, String?>? = null) = trackAction(name, properties)
    val eventSink: TrackingListener
}
