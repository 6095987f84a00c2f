package com.almeren.client.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.almeren.client.services.TokenRefreshService;

import appsupport.BackgroundWorkService;

/**
 * Hands the token-refresh alarm to TokenRefreshService's work queue.
 */
public class TokenRefreshReceiver extends BroadcastReceiver
{
	/** The job id of the token refresh in the work queue; the survey check uses 1305. */
	public static final int JOB_ID = 1306;

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("com.almeren.client.services.REFRESH_TOKEN".equals(intent.getAction()))
		{
			BackgroundWorkService.enqueue(context, TokenRefreshService.class, JOB_ID, intent);
		}
	}
}
