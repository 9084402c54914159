/*
 * Builds one shared status, callback and connectivity manager, wired so that the callback writes
 * the status the manager reads. The status starts as connected, so isConnectedToNetwork returns
 * true until a callback changes it.
 */
package com.dranotix.presencesdk.network.monitoring

import android.content.Context
import android.net.NetworkRequest

internal object PresenceSdkNetworkConnectivity {
    private val networkStatus = PresenceSdkNetworkStatus(true)
    private val networkCallback = PresenceSdkNetworkCallback(networkStatus)
    private val networkRequest = NetworkRequest.Builder().build()
    private val presenceSdkConnectivityManager = PresenceSdkConnectivityManager(networkStatus, networkCallback, networkRequest)

    val connectivityManager: PresenceSdkConnectivityManager
        get() = presenceSdkConnectivityManager


    fun getNetworkMonitoringLifeCycleObserver(context: Context) =
        NetworkMonitoringLifecycleObserver(context, presenceSdkConnectivityManager)
}
