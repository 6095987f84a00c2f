package com.velrevel.client.panel.activity;

import android.preference.Preference;

/**
 * Opens the change-password dialog.
 */
public class PasswordClickListener implements Preference.OnPreferenceClickListener {

	private final PanelPreferenceActivity activity;

	public PasswordClickListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(1);
		return true;
	}
}
