/*
 * Keeps the set of networks reported with internet capability. After every capability change or
 * loss, it writes whether that set is non-empty into the shared status flag.
 */
package com.dranotix.presencesdk.network.monitoring

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class PresenceSdkNetworkCallback(private val networkStatus: PresenceSdkNetworkStatus) :
    ConnectivityManager.NetworkCallback() {

    var validNetwork = mutableSetOf<Network>()

    fun checkValidNetworks() {
        // For example, if two networks are added and one is lost, the size is 1, so isConnected
        // stays true.
        networkStatus.isConnected = validNetwork.size > 0
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            validNetwork.add(network)
        }
        checkValidNetworks()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        validNetwork.remove(network)
        checkValidNetworks()
    }
}
