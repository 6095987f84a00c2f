/*
 * Passes broadcasts carrying the survey-check action to SurveyCheckService through
 * BackgroundWorkService.enqueue, with the number 1305 and the original intent; other actions are
 * ignored.
 */
package com.almeren.client.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.almeren.client.services.SurveyCheckService;

import appsupport.BackgroundWorkService;

public class SurveyCheckReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A null action throws here, since equals is called on it.
		if (intent.getAction().equals("com.almeren.client.services.CHECK_SURVEYS"))
		{
			int state = SurveyCheckService.INITIAL_STATE;
			BackgroundWorkService.enqueue(context, SurveyCheckService.class, 1305, intent);
		}
	}
}
