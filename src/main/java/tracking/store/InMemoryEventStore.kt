package tracking.store

import tracking.TrackingListener

/**
 * A tracker's event sink kept in memory: the events it is told about, and the partner that referred the current
 * visit (set from a deep link's partnerId, sent with the next tracked state, then cleared by the tracker).
 */
class InMemoryEventStore : TrackingListener {
    private val events = mutableListOf<String>()

    @Volatile
    private var partnerId: String? = null

    override fun onEvent(event: String) {
        synchronized(events) { events.add(event) }
    }

    fun partnerId(): String? = partnerId

    fun setPartnerId(partnerId: String?) {
        this.partnerId = partnerId
    }
}
