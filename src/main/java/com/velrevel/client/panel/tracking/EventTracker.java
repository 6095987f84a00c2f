package com.velrevel.client.panel.tracking;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sends the panel app's analytics events (category and action) to the analytics tracker.
 */
public final class EventTracker {

	private EventTracker() {
	}

	public static void trackEvent(Context context, String category, String action) {
		EasyTracker.getInstance().setContext(context);
		EasyTracker.getTracker().sendEvent(category, action, null, null);
	}
}
