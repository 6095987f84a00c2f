/*
 * Runs AppUpgradeUtil.ensureMigrated with the receiving context for every broadcast delivered
 * here, whatever the intent's action or data.
 */
package com.almeren.client.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tracking.AppUpgradeUtil;

/**
 * Forwards app update broadcasts to AppUpgradeUtil.
 */
public class AppUpdateReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		AppUpgradeUtil.ensureMigrated(context);
	}
}
