/*
 * Base for coroutine WorkManager workers: construction throws IllegalStateException unless
 * PilgrimEngine.instance is set, otherwise it creates the shared PilgrimApp singleton on first use
 * and exposes it as pilgrimManager.
 */
package com.ixtaren.internal.workers;

import app.pilgrim.state.PilgrimEngine;

import com.ixtaren.internal.pilgrim.PilgrimApp;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

public abstract class PilgrimCoroutineWorker extends CoroutineWorker {

	public final PilgrimApp pilgrimManager;

	public PilgrimCoroutineWorker(Context context, WorkerParameters workerParameters) {
		super(context, workerParameters);
		PilgrimEngine pilgrimSdk = PilgrimEngine.instance;
		// The engine check comes first, so no PilgrimApp is created when the engine is missing.
		if (pilgrimSdk == null) {
			throw new IllegalStateException(
				"Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim");
		} else {
			PilgrimApp pm = PilgrimApp.instance;
			if (pm == null) {
				//init the instance
				PilgrimApp.instance = new PilgrimApp(context);
			}
			//grab PilgrimApp instance here
			pilgrimManager = PilgrimApp.instance;
		}
	}
}
