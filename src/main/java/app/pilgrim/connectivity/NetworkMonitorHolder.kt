package app.pilgrim.connectivity

import java.lang.ref.SoftReference

/**
 * The shared ConnectivityMonitor, held softly; its users make a new one when it was collected.
 */
object NetworkMonitorHolder {
    @JvmStatic
    @Volatile
    var instance: SoftReference<ConnectivityMonitor>? = null
}
