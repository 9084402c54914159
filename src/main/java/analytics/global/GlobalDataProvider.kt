/*
 * Contract for fetching analytics attributes as string pairs, possibly suspending.
 */
package analytics.global

interface GlobalDataProvider {
    suspend fun fetch(): Map<String, String>
}
