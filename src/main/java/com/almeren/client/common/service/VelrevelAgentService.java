/*
 * Runs as a sticky background service that holds a partial wake lock and keeps an agent session
 * open for the application's agent. onCreate acquires the lock and then calls startAgentSession.
 * That method records the start time, passes the logged-in user's credentials, installs a fresh
 * sleep callback, and closes then reopens the agent session. Each later start command checks how
 * long the current session has run; past the limit it attaches diagnostic values to the crash
 * reporter, sends a silent report and starts a new session. onDestroy ends the session and
 * releases the lock.
 */
package com.almeren.client.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.android.SleepCallback;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.SleepCallbackProvider;
import com.almeren.client.common.provider.PlacedUserInfoProvider;

import java.util.Iterator;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

public class VelrevelAgentService extends Service {

	// wakelock
	private PowerManager.WakeLock wakeLock;

	/**
	 * True only between a restart beginning in onStartCommand and the end of startAgentSession, so
	 * the value reported on the next overrun is true only if an earlier restart there did not
	 * reach its end.
	 */
	private boolean restarting = false;
	/**
	 * elapsedRealtime at the last session start; set in startAgentSession, which onCreate runs
	 * before any start command arrives.
	 */
	private long startTime;

	private SleepCallbackProvider sleepCallback;

	private PlacedAgentInternal agentInternal;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		long timeAlive = (SystemClock.elapsedRealtime() - startTime);
		// The limit is 3,900,000 ms, which is 65 minutes: a session started at elapsed time
		// 1,000,000 trips it on a start command arriving after 4,900,000.
		if (timeAlive > 3900000L) {
			ACRA.getErrorReporter().putCustomData("current_time",
					Long.toString(System.currentTimeMillis()));

			// startTime plus timeAlive equals the current elapsedRealtime, reported beside the
			// wall-clock time above.
			ACRA.getErrorReporter().putCustomData("elapsed_time",
					Long.toString(startTime + timeAlive));

			ACRA.getErrorReporter().putCustomData("time_alive", Long.toString(timeAlive));
			ACRA.getErrorReporter().putCustomData("last_start", Long.toString(startTime));

			SleepCallback currentCallback = agentInternal.getSleepCallback();
			// Everything in this block only feeds the report; a null field or a failing agent call
			// is swallowed so that the restart below still happens.
			try {
				// True when the agent still holds the callback this service installed in its last
				// session.
				boolean sleeping = sleepCallback.equals(currentCallback);

				// this is in a try
				ACRA.getErrorReporter().putCustomData("sleepcallbackset",
						Boolean.toString(sleeping));
				JSONObject config = agentInternal.getConfigDump();
				Iterator<String> keys = config.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// A key whose value can't be read as a string is skipped, and the remaining
					// keys are still copied.
					try {
						String value = config.getString(key);
						ACRA.getErrorReporter().putCustomData(key, value);
					} catch (JSONException e) {
						String msg = "Could not get value for " + key;
					}
				}
				ACRA.getErrorReporter().putCustomData("stacktraces",
						agentInternal.getHandlerStacktraces());
			} catch (Exception e) {
				//never fail because of this.
			}

			ACRA.getErrorReporter().putCustomData("restarting",
					Boolean.toString(restarting));

			restarting = true;

			ACRA.getErrorReporter()
					.handleSilentException(new Exception(
							"VelrevelAgentService has been alive for too long: 3900000"));
			String message = "Service has been alive for too long: " + timeAlive;
			// Resets startTime, so the limit is counted afresh from this restart.
			startAgentSession();
		}

		// START_STICKY asks the system to recreate the service after killing it, which runs
		// onCreate and opens a new session again.
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		restarting = false;

		try {
			PowerManager manager = (PowerManager) this
					.getSystemService(Service.POWER_SERVICE);
			if (manager != null) {
				// The lock is created once per instance and reused, and acquire is skipped while
				// it is held, so this code never acquires it twice.
				if (wakeLock == null) {
					wakeLock = manager
							.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
									"VELREVEL AGENT SERVICE");
				}
				if (wakeLock != null && !wakeLock.isHeld()) {
					wakeLock.acquire();
					wakeLock.isHeld();
				}
			}
		} catch (RuntimeException e) {
			String message = "TrackingService: Caught unexpected exception: "
					+ e.getMessage();
		}
		// Runs even when the wake lock could not be obtained, since failures above are caught.
		startAgentSession();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The session is ended before the lock is released.
		agentInternal.logEndSession();

		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			// Cleared so that a later onCreate builds a new lock.
			wakeLock = null;
		}
	}
	
	private void startAgentSession() {
		startTime = SystemClock.elapsedRealtime();
		// commit writes synchronously, so the start time is stored before the agent is touched.
		getSharedPreferences("tracking_prefs", MODE_PRIVATE).edit()
				.putLong("last_start_session", startTime)
				.commit();

		agentInternal = ((BaseApplication) getApplicationContext())
				.getPlacedAgent();

		// When no one is logged in, the agent keeps whatever subject key and password it already
		// had.
		if (PlacedUserInfoProvider.getInstance().isLoggedIn()) {
			agentInternal.setSubjectKey(PlacedUserInfoProvider.getInstance()
					.getCredentials().getKey());
			agentInternal.setSubjectPassword(PlacedUserInfoProvider
					.getInstance().getCredentials().getPassword());
		}

		// A new callback is made each session; onStartCommand compares the agent's current
		// callback with this one.
		sleepCallback = SleepCallbackProvider.create(this);
		agentInternal.setSleepCallback(sleepCallback);
		// Ending first closes any session left open before the new one begins.
		agentInternal.logEndSession();
		agentInternal.logStartSession();
		restarting = false;
	}

}
