/*
 * Declares a single-method callback that receives an event as a string.
 */
package tracking

interface TrackingListener {
    fun onEvent(event: String)
}
