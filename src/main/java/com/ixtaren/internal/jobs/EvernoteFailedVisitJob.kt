package com.ixtaren.internal.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixtaren.internal.pilgrim.PilgrimApp
import engine.VisitStore

/**
 * Sends again the visit reports the server didn't take; those that fail again wait for the next
 * run.
 */
class EvernoteFailedVisitJob(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val app = PilgrimApp.instance ?: return Result.success()
        for (failed in VisitStore.takeFailed(applicationContext)) {
            val response = app.requests().visitRequest(failed.location, failed.visit).call()
            if (!response.isSuccessful) {
                VisitStore.addFailed(applicationContext, failed.visit, failed.location)
            }
        }
        return Result.success()
    }
}
