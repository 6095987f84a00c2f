package com.velrevel.client.panel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the surveys changed and refreshes the screen's menu, whose settings icon shows
 * whether questions or messages wait.
 */
public class SurveyUpdateReceiver extends BroadcastReceiver {

	private final BasePanelActivity activity;

	public SurveyUpdateReceiver(BasePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.invalidateOptionsMenu();
	}
}
