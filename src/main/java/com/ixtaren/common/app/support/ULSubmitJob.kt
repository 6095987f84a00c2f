/*
 * WorkManager worker that flushes the submit queue and then clears the submit store. Any exception
 * is logged, and success is reported anyway, so the work is never retried.
 */
package com.ixtaren.common.app.support

import android.content.Context
import analytics.Analytics
import androidx.work.Worker
import androidx.work.WorkerParameters
import submit.SubmitQueue
import submit.SubmitStore

class ULSubmitJob(
    context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            SubmitQueue.flush(null)
            // Runs only if flush returns without throwing.
            SubmitStore.clear()
            return Result.success()
        } catch (e: Exception) {
            Analytics.get().log(e)
        }
        return Result.success()
    }
}
