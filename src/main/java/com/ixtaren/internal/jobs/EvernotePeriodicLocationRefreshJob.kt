package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pilgrim.state.PilgrimEngine
import com.ixtaren.internal.api.types.BackgroundWakeupSource
import com.ixtaren.internal.pilgrim.PilgrimApp
import geo.LocationRequester

/**
 * Hands the engine a fresh fix every period, for when location updates are sparse.
 */
class EvernotePeriodicLocationRefreshJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val app = PilgrimApp.instance ?: return Result.success()
        val engine = PilgrimEngine.instance ?: return Result.success()
        val result = LocationRequester.requestLocation(applicationContext, null, app.locationConfig, app.logHandle)
        val locations = result.getOrNull()?.locations ?: return Result.success()
        engine.processAndroidLocations(locations, BackgroundWakeupSource.PERIODIC_JOB)
        return Result.success()
    }
}
