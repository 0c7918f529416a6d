/*
 * Watches networks through a ConnectivityManager callback and posts a connected NetworkChange on
 * the RxBus whenever a Wi-Fi or cellular network becomes available. register and unregister must
 * be paired, since both use the single callback instance held here.
 */
package com.fentalor.stock.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.yx.basic.common.SingleManager

class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                    SingleManager.getRxBus().post(NetworkChange(true, NetworkCapabilities.TRANSPORT_WIFI))
                }
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                    SingleManager.getRxBus().post(NetworkChange(true, NetworkCapabilities.TRANSPORT_CELLULAR))
                }
            }
        }

        // Losing a network posts nothing, so subscribers learn only of networks becoming
        // available.
        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    fun register() {
        // A request with no added criteria, so onAvailable can fire for several networks in turn.
        val request = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    fun unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
