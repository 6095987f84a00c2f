package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixtaren.api.types.Empty
import com.ixtaren.internal.pilgrim.PilgrimApp

/**
 * Sends geofence events to the SDK's server; the payload is the gzipped, base64 JSON list that the
 * geofence manager packed.
 */
class GeofenceEventSubmissionJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val app = PilgrimApp.instance ?: return Result.success()
        val events = inputData.getString("geofence_events") ?: return Result.success()
        val request = app.requests().newRequestBuilder(Empty::class.java, false).post()
            .path("/v2/" + app.httpFactory().appPath + "/pilgrim/geofences/events")
            .param("geofenceEvents", events)
            .param("encoding", "gzip+base64")
            .build()
        return if (request.call().isSuccessful) Result.success() else Result.retry()
    }
}
