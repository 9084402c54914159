/*
 * Throttles view updates. shouldUpdate approves when the view is complete, when the event is a
 * user-initiated interaction, or when more than the threshold (30 seconds by default) has passed
 * since the last approval. Each approval resets the timer.
 */
package metrics

import java.util.concurrent.TimeUnit

internal class ViewUpdateFilter(
    private val viewUpdateThreshold: Long = DEFAULT_THRESHOLD_NANOS
) :
    ViewUpdatePolicy {

    /**
     * Starting one default threshold in the past lets the first call pass on elapsed time alone,
     * unless a larger custom threshold is set.
     */
    private var lastUpdateNanos: Long = System.nanoTime() - DEFAULT_THRESHOLD_NANOS

    override fun shouldUpdate(isViewComplete: Boolean, event: ViewEvent): Boolean {
        val isInteractionEvent =
            event is ViewEvent.InteractionEvent && event.isUserInitiated()

        val thresholdExceeded =
            System.nanoTime() - lastUpdateNanos > viewUpdateThreshold

        return if (isViewComplete || isInteractionEvent || thresholdExceeded) {
            lastUpdateNanos = System.nanoTime()
            true
        } else {
            false
        }
    }

    companion object {
        private val DEFAULT_THRESHOLD_NANOS = TimeUnit.SECONDS.toNanos(30L)
    }
}
