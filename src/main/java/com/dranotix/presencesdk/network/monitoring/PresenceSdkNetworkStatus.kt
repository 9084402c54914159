/*
 * Holds the shared connectivity flag; @Volatile makes writes visible across threads.
 */
package com.dranotix.presencesdk.network.monitoring

internal data class PresenceSdkNetworkStatus(
    @Volatile var isConnected: Boolean
)
