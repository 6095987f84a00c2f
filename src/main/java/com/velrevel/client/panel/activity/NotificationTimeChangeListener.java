package com.velrevel.client.panel.activity;

import android.content.Context;
import android.preference.Preference;

/**
 * Keeps the hour of day at which panel notifications may be shown, in the tracking preferences.
 */
public class NotificationTimeChangeListener implements Preference.OnPreferenceChangeListener {

	private final PanelPreferenceActivity activity;

	public NotificationTimeChangeListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		int hour;
		try {
			hour = Integer.parseInt(String.valueOf(newValue));
		} catch (NumberFormatException e) {
			return false;
		}
		if (hour < 0 || hour > 23) {
			return false;
		}
		activity.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE).edit()
				.putInt("notification_hour", hour).apply();
		return true;
	}
}
