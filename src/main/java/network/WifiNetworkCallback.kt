package network

import android.net.ConnectivityManager
import android.net.Network

/**
 * Tells the scan manager when an unmetered network comes and goes.
 */
class WifiNetworkCallback(private val scanManager: NetworkScanManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        scanManager.onUnmeteredNetwork = true
    }

    override fun onLost(network: Network) {
        scanManager.onUnmeteredNetwork = false
    }
}
