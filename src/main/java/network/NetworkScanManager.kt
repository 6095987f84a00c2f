package network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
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
}
