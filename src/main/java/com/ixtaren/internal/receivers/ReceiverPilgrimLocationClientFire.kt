package com.ixtaren.internal.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.pilgrim.state.PilgrimEngine
import com.google.android.gms.location.LocationResult
import com.ixtaren.internal.api.types.BackgroundWakeupSource
import com.ixtaren.internal.util.FsLog
import java.util.concurrent.Executors

/**
 * Receives the location updates the registrar asked for and hands the fixes to the engine, off the
 * main thread since the engine's modules call the server. One thread takes them in turn, so fixes
 * reach the engine in the order they came.
 */
class ReceiverPilgrimLocationClientFire : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val result = LocationResult.extractResult(intent) ?: return
        val engine = PilgrimEngine.instance
        if (engine == null) {
            FsLog.d("ReceiverPilgrimLocation", "SDK not initialized, dropping location")
            return
        }
        val pending = goAsync()
        worker.execute {
            try {
                engine.processAndroidLocations(result.locations, BackgroundWakeupSource.FUSED_CONTINUOUS)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
    }
}
