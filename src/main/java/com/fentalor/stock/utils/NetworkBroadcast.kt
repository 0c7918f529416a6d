/*
 * Receives the connectivity broadcast and republishes it on the app's RxBus as a NetworkChange.
 * Each event carries a connected flag and a NetworkCapabilities transport constant, on both old
 * and new API levels. Only Wi-Fi and cellular are reported; other transports and a missing network
 * post nothing.
 */
package com.fentalor.stock.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.yx.basic.common.SingleManager

class NetworkBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 23, only a present network is reported, always as connected; losing
            // connectivity returns early without posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork ?: return
                val actNw = cm.getNetworkCapabilities(network) ?: return
                when {
                    // Wi-Fi is checked first, so a network with both transports is reported as
                    // Wi-Fi.
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        SingleManager.getRxBus().post(NetworkChange(true, NetworkCapabilities.TRANSPORT_WIFI))
                    }
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        SingleManager.getRxBus().post(NetworkChange(true, NetworkCapabilities.TRANSPORT_CELLULAR))
                    }
                }
            } else {
                // Older devices report the real isConnected state, mapped onto the same transport
                // constants so subscribers see one set of values.
                val networkInfo = cm.activeNetworkInfo ?: return
                when {
                    networkInfo.type == ConnectivityManager.TYPE_WIFI -> {
                        SingleManager.getRxBus().post(NetworkChange(networkInfo.isConnected, NetworkCapabilities.TRANSPORT_WIFI))
                    }
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE -> {
                        SingleManager.getRxBus().post(NetworkChange(networkInfo.isConnected, NetworkCapabilities.TRANSPORT_CELLULAR))
                    }
                }
            }
        }
    }
}
