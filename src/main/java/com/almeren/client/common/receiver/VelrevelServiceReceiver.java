package com.almeren.client.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.almeren.client.common.service.VelrevelAgentService;
import com.almeren.client.common.service.VelrevelDataService;

/**
 * Starts the agent's background services on ACTION_START_VELREVEL_SERVICE (the location agent and
 * its data collection) and stops them on ACTION_STOP_VELREVEL_SERVICE, which the screens and the
 * logout send.
 */
public class VelrevelServiceReceiver extends BroadcastReceiver {

	public static final String ACTION_START = "com.almeren.client.common.receiver.ACTION_START_VELREVEL_SERVICE";
	public static final String ACTION_STOP = "com.almeren.client.common.receiver.ACTION_STOP_VELREVEL_SERVICE";
	/** A signature permission (the manifest's), held by this app alone. */
	public static final String PERMISSION = "com.velrevel.client.panel.permission.VELREVEL_SERVICE";

	/** Registers a receiver for both actions, for broadcasts of this app only. */
	public static void register(Context context) {
		IntentFilter filter = new IntentFilter(ACTION_START);
		filter.addAction(ACTION_STOP);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(new VelrevelServiceReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Below 13 the receiver is exported: only senders with the permission reach it.
			context.registerReceiver(new VelrevelServiceReceiver(), filter, PERMISSION, null);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent agent = new Intent(context, VelrevelAgentService.class);
		Intent data = new Intent(context, VelrevelDataService.class);
		if (ACTION_START.equals(intent.getAction())) {
			context.startService(agent);
			context.startService(data);
		} else if (ACTION_STOP.equals(intent.getAction())) {
			context.stopService(agent);
			context.stopService(data);
		}
	}
}
