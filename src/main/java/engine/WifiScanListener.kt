package engine

import android.net.wifi.ScanResult
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.pilgrim.PilgrimApp

/**
 * Keeps the latest Wi-Fi scan (BSSID, SSID, level, frequency) as JSON on the scan manager.
 */
class WifiScanListener(private val services: PilgrimApp) {
    fun onScanResults(results: List<ScanResult>) {
        val scans = results.map { mapOf("bssid" to it.BSSID, "ssid" to it.SSID, "level" to it.level, "frequency" to it.frequency) }
        services.networkScanManager.wifiScanJson = Fson.toJson(scans)
    }
}
