/*
 * Builds and submits the daily report through PilgrimEventManager, giving it the shared PilgrimApp
 * for two arguments plus the Requests singleton. Any exception is logged and retried, then ends as
 * failure.
 */
package com.ixtaren.internal.workers.daily;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixtaren.internal.util.FsLog;
import com.ixtaren.internal.workers.PilgrimWorker;
import com.ixtaren.pilgrim.PilgrimEventManager;

import requests.Requests;

public final class PilgrimReportWorker extends PilgrimWorker {
	@Override
	public final ListenableWorker.Result doWork() {
		try {
			Context ctx = getApplicationContext();
			Requests requests = Requests.instance;
			if (requests == null) {
				throw new NullPointerException(
					"Requests instance was not set via Requests.init before calling");
			}
			new PilgrimEventManager(ctx, pilgrimManager, pilgrimManager, requests)
				.createReportAndSubmit(true);
		} catch (Exception e) {
			FsLog.e("Failed to run Daily Pilgrim Report", e);
			// The attempt count starts at 0, so runs 0 to 2 retry and a failure on the fourth run
			// ends the work.
			if (getRunAttemptCount() < 3) {
				return new ListenableWorker.Result.Retry();
			}
			return new ListenableWorker.Result.Failure();

		}
		return new ListenableWorker.Result.Success();
	}

	public PilgrimReportWorker(Context context, WorkerParameters workerParameters) {
		super(context, workerParameters);
	}
}
