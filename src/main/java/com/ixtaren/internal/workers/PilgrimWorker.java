/*
 * Base for synchronous WorkManager workers: it requires PilgrimEngine.instance, creates the shared
 * PilgrimApp singleton on first use, and holds both in final fields for the subclasses' doWork.
 */
package com.ixtaren.internal.workers;

import app.pilgrim.state.PilgrimEngine;

import com.ixtaren.internal.pilgrim.PilgrimApp;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class PilgrimWorker extends Worker {
	public final PilgrimEngine pilgrimSdk;
	public final PilgrimApp pilgrimManager;

	public PilgrimWorker(Context context, WorkerParameters workerParameters) {
		super(context, workerParameters);
		PilgrimEngine pilgrimSdk = PilgrimEngine.instance;
		if (pilgrimSdk == null) {
			throw new IllegalStateException(
				"Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim");
		} else {
			PilgrimApp pm = PilgrimApp.instance;
			if (pm == null) {
				//init the instance
				PilgrimApp.instance = new PilgrimApp(context);
			}
			// The engine is captured once here, so subclasses use the same instance checked above.
			this.pilgrimSdk = pilgrimSdk;
			this.pilgrimManager = PilgrimApp.instance;
		}
	}
}
