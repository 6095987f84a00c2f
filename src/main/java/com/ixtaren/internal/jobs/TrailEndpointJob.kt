package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixtaren.api.types.Empty
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.pilgrim.PilgrimApp
import engine.VisitStore
import java.time.Duration

/**
 * Uploads the trail of fixes (the trail endpoint) and drops what the server took.
 */
class TrailEndpointJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val app = PilgrimApp.instance ?: return Result.success()
        val trail = VisitStore.trail(applicationContext)
        if (trail.isEmpty()) {
            return Result.success()
        }
        val points = trail.map { mapOf("lat" to it.lat, "lng" to it.lng, "hacc" to it.accuracy, "timestamp" to it.time) }
        val request = app.requests().newRequestBuilder(Empty::class.java, false).post()
            .path("/v2/" + app.httpFactory().appPath + "/pilgrim/trail")
            .param("trail", Fson.toJson(points))
            .build()
        if (!request.call().isSuccessful) {
            return Result.retry()
        }
        VisitStore.dropTrail(applicationContext, trail.size)
        return Result.success()
    }

    companion object {
        @JvmField
        val REPEAT_INTERVAL: Duration = Duration.ofHours(1)
    }
}
