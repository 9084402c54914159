/*
 * Stand-in for the user-analytics service that the launcher identifies the signed-in user to (no registry serves
 * it; an analytics service is not rebuilt). It keeps what it is told and sends nothing.
 */
package analytics

object UserAnalytics {
    private var refreshIntervalSeconds: Int = 0
    private var userId: String? = null
    private var loginName: String? = null
    private var attributes: Map<String, String?> = emptyMap()

    fun isEnabled(): Boolean = true

    fun setRefreshInterval(seconds: Int) {
        refreshIntervalSeconds = seconds
    }

    fun identify(userId: String?, loginName: String? = null, attributes: Map<String, String?> = emptyMap()) {
        this.userId = userId
        this.loginName = loginName
        this.attributes = attributes
    }
}
