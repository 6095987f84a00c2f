package com.almeren.client.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.almeren.client.android.SleepCallback;
import com.almeren.client.common.service.VelrevelAgentService;

/**
 * The agent's sleep callback: sleep(ms) sets an alarm that starts the agent service again after
 * that time, and halted() cancels the alarm.
 */
public class SleepCallbackProvider implements SleepCallback {

	private final Context context;

	private SleepCallbackProvider(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SleepCallbackProvider create(Context context) {
		return new SleepCallbackProvider(context);
	}

	private PendingIntent wakeIntent() {
		return PendingIntent.getService(context, 0, new Intent(context, VelrevelAgentService.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void sleep(long milliseconds) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + milliseconds,
				wakeIntent());
	}

	@Override
	public void halted() {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.cancel(wakeIntent());
	}
}
