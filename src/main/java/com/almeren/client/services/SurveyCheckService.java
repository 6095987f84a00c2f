/*
 * Checks at most once a day, inside a user-chosen hour window, whether the panel user has a survey
 * question waiting, then posts or clears a notification. scheduleCheck sets a repeating wakeup
 * alarm that reaches SurveyCheckReceiver, which queues handleWork here. handleWork filters by the
 * notification setting, the stored day stamp, the window from getDelayUntilNextCheck and the
 * presence of an account, then subscribes to the question request. updateNotification receives the
 * result; when it gets a question, it stores today's stamp and reschedules for the next day.
 * onCreate must run before handleWork, since the date format and preferences it reads are set
 * there.
 */
package com.almeren.client.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.compose.ui.node.EntryPointLookup;

import com.almeren.client.MainApplication;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.model.PanelUser;
import com.almeren.client.model.Question;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.receivers.SurveyCheckReceiver;
import com.almeren.client.util.LogUtil;
import com.velrevel.client.panel.R;

import platform.PendingIntentFlags;

import app.di.PreferencesManager;

import app.panel.SurveyRepository;

import app.tracking.AccountStore;
import app.tracking.PanelUserCache;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalTime;

import appsupport.BackgroundWorkService;

public class SurveyCheckService extends BackgroundWorkService
{
	/**
	 * Lookup interface through which handleWork obtains the SurveyRepository from the application
	 * via EntryPointLookup.
	 */
	public interface SurveyCheckEntryPoint
	{
		SurveyRepository getSurveyRepository();
	}

	public static final int INITIAL_STATE = 0;
	public Handler callbackHandler;
	public PreferencesManager repository;
	/**
	 * Formats the survey_last_check value for both writing and comparing; handleWork and
	 * updateNotification need it set by onCreate first.
	 */
	public SimpleDateFormat dateFormat;

	/**
	 * Sets one repeating RTC wakeup alarm that broadcasts the survey-check action to
	 * SurveyCheckReceiver; the first run lands at the computed delay plus up to an hour of random
	 * jitter.
	 */
	public static void scheduleCheck(Context context, boolean rescheduledAfterPerforming)
	{
		// Figure out the earliest time we can check
		Duration delay = getDelayUntilNextCheck(context, rescheduledAfterPerforming);

		// Get a PendingIntent
		Intent intent = new Intent("com.almeren.client.services.CHECK_SURVEYS", null, context, SurveyCheckReceiver.class);
		// Rebuilding an equal PendingIntent each time means setRepeating below replaces the
		// earlier alarm instead of adding another.
		PendingIntent cIntent = PendingIntent.getBroadcast(context, 636888, intent, PendingIntentFlags.defaultFlags());
		// Pick a random time within an hour of our earliest possible check time
		Random rand = new Random();
		// Example: a computed delay of 19h plus a random 1,800,000 ms gives a first run 19h 30m
		// from now.
		delay = delay.plusMillis(rand.nextInt(60 * 60 * 1000));
		// Randomize our repeat interval between 15m and 1h
		long repeatInterval = (AlarmManager.INTERVAL_HOUR - AlarmManager.INTERVAL_FIFTEEN_MINUTES);
		// The span is 45 minutes (2,700,000 ms), so nextInt plus 15 minutes yields an interval
		// from 15 minutes up to just under one hour.
		repeatInterval = rand.nextInt((int) repeatInterval) + AlarmManager.INTERVAL_FIFTEEN_MINUTES;

		LogUtil.debug("SurveyCheckService", String.format(Locale.US, "SurveyCheck set to run in %dh %dm %ds", delay.toHours(), delay.minusHours(delay.toHours()).toMinutes(), delay.minusMinutes(delay.toMinutes()).getSeconds()));
		AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay.toMillis(), Math.max(repeatInterval, 1), cIntent);
	}

	/**
	 * Returns zero when now falls inside the allowed window and this is not a post-check
	 * reschedule; otherwise returns the time until the window's start hour today or tomorrow.
	 */
	public static Duration getDelayUntilNextCheck(Context context, boolean rescheduledAfterPerforming)
	{
		// Figure out the earliest time we can check
		String time = PreferenceManager.getDefaultSharedPreferences(context).getString(
				context.getString(R.string.preference_key_notifications_time),

				context.getResources().getStringArray(R.array
						.preference_time_of_day_values)[0]);
		// The preference holds a start and end hour joined by a hyphen, such as "9-21"; the first
		// entry of the time-of-day values array is the default.
		String[] parts = time.split("-");

		// Only whole hours are kept, so a window starts and ends on the hour; a non-numeric part
		// or an hour outside 0 to 23 throws.
		LocalTime earliestCheckTime = LocalTime.of(Integer.parseInt(parts[0]), 0);
		LocalTime latestCheckTime = LocalTime.of(Integer.parseInt(parts[1]), 0);

		LocalTime now = LocalTime.now();

		Duration delay = Duration.ZERO;
		// If rescheduling after performing the check, move to the earliest allowed hour of the next day
		if (now.isBefore(earliestCheckTime))
		{
			delay = Duration.between(now, earliestCheckTime);
		}
		else if (rescheduledAfterPerforming || now.isAfter(latestCheckTime))
		{
			// The span from now back to an earlier start time is negative, so adding 24 hours
			// lands on tomorrow's start: at 14:00 with a 9 o'clock start, -5h plus 24h gives 19h.
			delay = Duration.between(now, earliestCheckTime).plusHours(24);
		}
		// Inside the window, with no reschedule requested, the delay stays zero, which handleWork
		// reads as permission to check now.
		return delay;
	}

	@Override
	public final void handleWork(Intent intent)
	{
		LogUtil.verbose(String.format(Locale.US, "onHandleWork(Action=%s)", intent.getAction()));
		// Stays false on every early exit, which makes the end of the method reschedule for the
		// next day and stop the service.
		boolean success = false;

		// Only handle the survey check action
		if ("com.almeren.client.services.CHECK_SURVEYS".equals(intent.getAction()))
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Notifications count as enabled when the setting was never stored.
			if (!prefs.getBoolean(getString(R.string.preference_key_notifications_enabled), true))
			{
				LogUtil.Logger logger = LogUtil.LOGGER;
			}
			else
			{
				// Read from the preferences held by PreferencesManager, not from the default
				// shared preferences used for the user settings.
				String lastCheck = repository.preferences
						.getString("survey_last_check", "");
				if (lastCheck == null)
				{
					lastCheck = "";
				}
				// Both sides use the yyyyMMdd form, so the stamp matches for the whole calendar
				// day it was written on.
				if (lastCheck.equals(dateFormat.format(new Date())))
				{
					// Checked already today, no need to try again
					LogUtil.Logger logger = LogUtil.LOGGER;
				}
				else
				{
					// Passing false makes the delay zero only when now is inside today's window.
					Duration delay = getDelayUntilNextCheck(this, false);
					if (!delay.isZero())
					{
						// It's not close enough to the earliest check time yet
						LogUtil.Logger logger = LogUtil.LOGGER;
					}
					else
					{
						// Only check when an account is available
						if (AccountStore.getInstance().loadAccount() != null)
						{
							SurveyCheckEntryPoint hiltEntryPoint = (SurveyCheckEntryPoint) EntryPointLookup.get(
									MainApplication.getInstance(), SurveyCheckEntryPoint.class);
							SurveyRepository r = hiltEntryPoint.getSurveyRepository();
							// The current panel user, as kept in memory and in its cache file.
							PanelUser panelUser = PanelUserCache.sharedInstance.cachedUser;
							Maybe<Question> questionSource;
							// With no cached panel user, the request is replaced by an error,
							// which takes the same path as a failed fetch and clears the
							// notification.
							if (panelUser != null)
							{
								FoursquareApi api = r.api;
								questionSource = api.getSurveyQuestionForUser(panelUser.getId())
										.map(androidx.recyclerview.widget.SurveyQuestionUnwrapper.QUESTION);
							}
							else
							{
								questionSource = Maybe.error(new Exception("No Panel User"));
							}
							// Success calls updateNotification with the question, and failure logs
							// and passes null; an empty result calls neither, since the completion
							// action does nothing.
							questionSource.subscribe(new MaybeCallbackObserver<Question>(
									this::updateNotification,
									t -> {
										LogUtil.LOGGER.error("SurveyCheckService",
												"Exception attempting to fetch survey Question", t);
										updateNotification(null);
									},
									Functions.EMPTY_ACTION));
							// Stopping the service is left to updateNotification, so the fallback
							// reschedule below is skipped.
							success = true;
						}
					}
				}
			}
		}

		if (!success)
		{
			scheduleCheck(this, true);
			stopSelf();
		}
	}

	/**
	 * Posts or cancels notification 2; only a non-null question stores today's stamp and
	 * reschedules, while both paths end with stopSelf.
	 */
	public final void updateNotification(Question question)
	{
		NotificationManager mNotificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


		if (question == null)
		{
			// No question, clear any existing notification we might have
			mNotificationManager.cancel(2);
		}
		else
		{
			String nChannelId = getString(R.string.default_notification_channel_id);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, nChannelId);
			builder.setSmallIcon(R.drawable.ic_notification);
			builder.setContentTitle(getResources().getString(R.string.notification_survey_title));
			builder.setContentText(getResources().getString(R.string.notification_survey_text));
			builder.setColor(ContextCompat.getColor(this, R.color.blue));
			builder.setAutoCancel(true);

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Creating a channel whose id already exists does not change its importance, so a
			// later change to this level does not reach an existing channel.
			NotificationChannel channel = new NotificationChannel(nChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);

			Intent toMain = new Intent(this, MainActivity.class);

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			String ringtoneUri = pref.getString(getString(R.string.preference_key_notifications_ringtone), null);
			boolean vibrateNotification = pref.getBoolean(getString(R.string.preference_key_notifications_vibrate), false);

			if (!TextUtils.isEmpty(ringtoneUri))
			{
				builder.setSound(Uri.parse(ringtoneUri));
			}

			if (vibrateNotification)
			{
				// Alternating off and on durations in milliseconds: wait 250, vibrate 500, wait
				// 250, vibrate 500.
				builder.setVibrate(new long[]{250, 500, 250, 500});
			}

			builder.setContentIntent(PendingIntent.getActivity(this, 0, toMain, PendingIntentFlags.defaultFlags()));

			try
			{
				// A SecurityException is logged instead of rethrown, so the day stamp and
				// reschedule below still run.
				mNotificationManager.notify(2, builder.build());
			}
			catch (SecurityException e)
			{
				LogUtil.LOGGER.error("SurveyCheckService", "Exception sending survey notification", e);
			}

			// Store the date so we don't check again today
			repository.preferences.edit().putString("survey_last_check", dateFormat.format(new Date())).apply();
			// reschedule for next day
			scheduleCheck(this, true);
		}
		stopSelf();
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public final void onCreate()
	{
		super.onCreate();
		// Background-priority thread whose looper backs callbackHandler.
		HandlerThread callbackThread = new HandlerThread("Survey Check Callback Thread", Process.THREAD_PRIORITY_BACKGROUND);
		callbackThread.start();
		callbackHandler = new Handler(callbackThread.getLooper());
		// Day stamp used to check at most once a day
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		// The app's settings, where the day stamp is kept
		repository = MainApplication.getInstance().preferencesManager;
	}

	@Override
	public void onDestroy()
	{
		if (callbackHandler != null)
		{
			// quitSafely lets messages already due finish before the looper stops.
			callbackHandler.getLooper().quitSafely();
		}
		super.onDestroy();
	}
}
