/*
 * Wraps the system ConnectivityManager for the SDK. It registers and unregisters one callback
 * instance that follows the default network, and it answers connectivity queries from the status
 * object that this callback writes.
 */
package com.dranotix.presencesdk.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

internal class PresenceSdkConnectivityManager(
    private val networkStatus: PresenceSdkNetworkStatus,
    private val networkCallback: PresenceSdkNetworkCallback,
    private val networkRequest: NetworkRequest
) {
    fun getConnectivityService(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Reads the shared flag rather than asking the system, so it reflects the last callback
     * update.
     */
    fun isConnectedToNetwork(): Boolean {
        return networkStatus.isConnected
    }

    fun registerNetworkCallback(context: Context) {
        getConnectivityService(context).registerDefaultNetworkCallback(networkCallback)
    }

    fun unRegisterNetworkCallback(context: Context) {
        getConnectivityService(context).unregisterNetworkCallback(networkCallback)
    }
}
