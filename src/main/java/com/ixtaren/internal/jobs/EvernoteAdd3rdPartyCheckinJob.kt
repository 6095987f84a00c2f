package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixtaren.api.types.Empty
import com.ixtaren.internal.pilgrim.PilgrimApp
import requests.Requests

/**
 * Sends a check-in at a venue that the app named (by its own or a partner's venue id) to the SDK's
 * server; retried by WorkManager when the server can't be reached.
 */
class EvernoteAdd3rdPartyCheckinJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val app = PilgrimApp.instance ?: return Result.failure()
        val requests = Requests.instance ?: return Result.failure()
        val venueId = inputData.getString("EvernoteAdd3rdPartyCheckinJob.KEY_VENUE_ID") ?: return Result.failure()
        val request = requests.newRequestBuilder(Empty::class.java, false).post()
            .path("/v2/" + app.httpFactory().appPath + "/pilgrim/checkin")
            .param("venueId", venueId)
            .param("venueIdType", inputData.getString("EvernoteAdd3rdPartyCheckinJob.KEY_VENUE_ID_TYPE"))
            .param("pilgrimVisitId", inputData.getString("EvernoteAdd3rdPartyCheckinJob.KEY_CURRENT_PLACE_PILGRIM_VISIT_ID"))
            .build()
        val response = request.call()
        return if (response.isSuccessful) Result.success() else Result.retry()
    }
}
