package network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import engine.WifiScanListener

/**
 * Watches Wi-Fi scan results and unmetered networks; the latest scan is kept for the SDK's
 * requests.
 */
class NetworkScanManager(val context: Context) {
    @Volatile var listener: WifiScanListener? = null
    @Volatile var wifiScanJson: String? = null
    @Volatile var onUnmeteredNetwork: Boolean = false

    val scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return
            val results = try {
                wifi.scanResults
            } catch (e: SecurityException) {
                null
            } ?: return
            listener?.onScanResults(results)
        }
    }

    /**
     * Asks Wi-Fi for a new scan; its results reach scanReceiver and the next request.
     */
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun refresh(preferences: SharedPreferences) {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return
        try {
            wifi.startScan()
        } catch (e: SecurityException) {
            // no scan without the Wi-Fi permissions; the last scan stays
        }
    }

    /**
     * The SSID of the Wi-Fi network the device is connected to, or null.
     */
    @Suppress("DEPRECATION")
    fun connectedSsid(): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return null
        return try {
            wifi.connectionInfo?.ssid?.takeIf { it != WifiManager.UNKNOWN_SSID }
        } catch (e: SecurityException) {
            null
        }
    }
}
