/*
 * Keeps the cached ptok fresh: a randomized repeating alarm broadcasts to TokenRefreshReceiver,
 * and handleWork checks the token. Any other action, or a token that has not expired, just
 * reschedules and stops the service. An expired token starts a PtokFetchTask with a
 * VenueListObserver, and that path neither reschedules nor stops the service here.
 */
package com.almeren.client.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.almeren.client.receivers.TokenRefreshReceiver;
import com.almeren.client.util.LogUtil;

import platform.PendingIntentFlags;

import app.callbacks.VenueListObserver;

import app.tracking.AuthManager;
import app.tracking.LocalTokenCache;
import app.tracking.PtokFetchTask;

import java.util.Locale;
import java.util.Random;

import appsupport.BackgroundWorkService;

public class TokenRefreshService extends BackgroundWorkService
{
	public static final int DEFAULT_STATE = 0;

	public static void scheduleRefresh(Context context)
	{
		// Randomize our repeat interval
		long minInterval = AlarmManager.INTERVAL_HOUR;
		// Randomize repeat interval in range [1h, 2h)
		Random rand = new Random();
		// Example: a random 1,800,000 ms gives 5,400,000 ms, so the first run is 90 minutes from
		// now and it repeats every 90 minutes.
		long repeatInterval = minInterval + (long)(rand.nextInt((int) minInterval));

		Intent intent = new Intent("com.almeren.client.services.REFRESH_TOKEN", null, context, TokenRefreshReceiver.class);
		// The same action, receiver and number yield an equal PendingIntent, so this alarm
		// replaces the previous one.
		PendingIntent cIntent = PendingIntent.getBroadcast(context, 306427, intent, PendingIntentFlags.defaultFlags());

		LogUtil.debug("TokenRefreshService", String.format(Locale.US, "TokenRefreshService set to run in %ds", repeatInterval/1000));
		AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + repeatInterval, Math.max(repeatInterval, 1), cIntent);
	}

	@Override
	public final void handleWork(Intent intent)
	{
		LogUtil.verbose(String.format(Locale.US, "onHandleWork(Action=%s)", intent.getAction()));

		if (!"com.almeren.client.services.REFRESH_TOKEN".equals(intent.getAction()))
		{
			rescheduleSelf();
			return;
		}

		LocalTokenCache tokenCache = new LocalTokenCache(this);
		if (!tokenCache.isPtokExpired())
		{
			rescheduleSelf();
			return;
		}

		// AuthManager is created lazily on first use, with the application context.
		if (AuthManager.instance == null)
		{
			AuthManager.instance = new AuthManager(getApplicationContext());
		}

		VenueListObserver callbackObserver = new VenueListObserver(this);
		new PtokFetchTask(AuthManager.instance, callbackObserver).execute((Void)null);
	}

	/**
	 * Used on every path that ends without a fetch: sets a fresh randomized alarm, then stops the
	 * service.
	 */
	public final void rescheduleSelf()
	{
		scheduleRefresh(this);
		stopSelf();
	}
}
