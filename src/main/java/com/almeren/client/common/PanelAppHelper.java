package com.almeren.client.common;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Where the old app goes next: the application's own helper picks the screen after sign-in,
 * after the services screen and after joining a panel.
 */
public abstract class PanelAppHelper {

	/** Starts the app's work for a newly joined panel (its regions, its questions). */
	public abstract void start(Activity activity);

	/** Loads the current panel again and opens its screen. */
	public abstract void loadPanel(Activity activity);

	/** The first screen of the app, started with the given intent flags. */
	public void openHome(Activity activity, List<Integer> flags) {
		startWithFlags(activity, homeIntent(activity), flags);
	}

	public void startNextActivity(Activity activity) {
		activity.startActivity(nextIntent(activity));
	}

	/** The screen after the current step, started with the given intent flags. */
	public void startNextActivity(Activity activity, List<Integer> flags) {
		startWithFlags(activity, nextIntent(activity), flags);
	}

	private static void startWithFlags(Activity activity, Intent intent, List<Integer> flags) {
		for (Integer flag : flags) {
			intent.addFlags(flag);
		}
		activity.startActivity(intent);
	}

	protected abstract Intent homeIntent(Activity activity);

	protected abstract Intent nextIntent(Activity activity);
}
