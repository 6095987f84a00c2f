package com.almeren.client.common.activity;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sets up a screen that does not extend BaseActivity the way BaseActivity does: the analytics
 * tracker gets its context.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	public static void initActivity(Context context) {
		EasyTracker.getInstance().setContext(context);
	}
}
