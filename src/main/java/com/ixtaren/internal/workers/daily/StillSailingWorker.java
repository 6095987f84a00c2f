/*
 * Records when it last ran, then fetches configuration from the server and applies it: a location
 * config change triggers the engine's boot broadcast and a notification config goes to the
 * notification handler. Any exception is logged, sent to the exception reporter and retried until
 * the fourth run fails.
 */
package com.ixtaren.internal.workers.daily;

import crash.ExceptionReporter;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixtaren.api.types.PilgrimConfig;
import com.ixtaren.internal.api.types.NotificationConfig;
import http.PilgrimRequest;
import com.ixtaren.internal.network.response.BasePilgrimResponse;
import com.ixtaren.internal.workers.PilgrimWorker;
import com.ixtaren.movement.LogLevel;

import requests.Requests;

import java.util.Objects;

public final class StillSailingWorker extends PilgrimWorker {

	@Override
	public final ListenableWorker.Result doWork() {
		try {
			// The time is stored before the fetch, so it moves forward even when the fetch then
			// fails.
			pilgrimManager.getPreferences().setLastStillSailingTime(System.currentTimeMillis());
			fetchConfig();
		} catch (Exception exception) {
			pilgrimManager.logger().log(LogLevel.ERROR, "Error hitting stillsailing", exception);
			new ExceptionReporter().reportException(exception);
			if (getRunAttemptCount() < 3) {
				return new ListenableWorker.Result.Retry();
			}
			return new ListenableWorker.Result.Failure();
		}
		return new ListenableWorker.Result.Success();
	}

	// Applies the pilgrim and notification config returned by the server
	public final void fetchConfig() {
		Requests requests = Requests.instance;
		Objects.requireNonNull(requests,
			"Requests instance was not set via Requests.init before calling");
		PilgrimRequest<BasePilgrimResponse> request = requests.buildPilgrimRequest();
		// Shared request state is prepared before the request prepares itself, and the call then
		// runs synchronously on this worker thread.
		pilgrimManager.prepareRequestState();
		request.prepare();
		BasePilgrimResponse response = request.call().body();
		// A null body skips both updates and the run still counts as success.
		if (response != null) {
			PilgrimConfig pilgrimConfig = response.getPilgrimConfig();
			if (pilgrimConfig != null) {
				// The boot broadcast is sent only when updateFromConfig returns true; false leaves
				// the engine alone.
				if (pilgrimManager.getLocationConfig().updateFromConfig(getApplicationContext(),
					pilgrimConfig)) {
					pilgrimSdk.sendBootBroadcast(getApplicationContext(), false);
				}
			}
			NotificationConfig notificationConfig = response.getNotificationConfig();
			if (notificationConfig != null) {
				pilgrimManager.getNotificationHandler()
					.updateConfig(getApplicationContext(), notificationConfig);
			}
		}
	}


	public StillSailingWorker(Context context, WorkerParameters workerParameters) {
		super(context, workerParameters);
	}


}
