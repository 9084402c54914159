package tracking

interface EventTracker {
    /**
     * Properties are optional, and single values in them may be null.
     */
    fun trackState(name: String, properties: Map<String, String?>? = null)
    fun trackAction(name: String, properties: Map<String, String?>? = null)
    val eventSink: TrackingListener
}
