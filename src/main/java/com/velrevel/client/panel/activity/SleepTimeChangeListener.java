package com.velrevel.client.panel.activity;

import android.content.Context;
import android.preference.Preference;

/**
 * Pauses location collection for the chosen number of hours: the end of the pause is kept in the
 * tracking preferences, which the settings screen reads to reset the choice once it is over.
 */
public class SleepTimeChangeListener implements Preference.OnPreferenceChangeListener {

	private final PanelPreferenceActivity activity;

	public SleepTimeChangeListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		long hours;
		try {
			hours = Long.parseLong(String.valueOf(newValue));
		} catch (NumberFormatException e) {
			return false;
		}
		activity.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE).edit()
				.putLong("extra_location_sleep", System.currentTimeMillis() + hours * 3600000L).apply();
		return true;
	}
}
