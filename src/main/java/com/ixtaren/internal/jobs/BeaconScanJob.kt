package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.movement.LogLevel

/**
 * The beacon scan the server can switch on. Scanning needs Bluetooth, which this build has no host
 * for; the run is only logged.
 */
class BeaconScanJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        PilgrimApp.instance?.logger()?.logMessage(LogLevel.DEBUG, "Beacon scan requested; no Bluetooth scanner here")
        return Result.success()
    }
}
