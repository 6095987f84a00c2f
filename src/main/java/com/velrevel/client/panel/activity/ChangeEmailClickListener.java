package com.velrevel.client.panel.activity;

import android.preference.Preference;

/**
 * Opens the change-e-mail dialog.
 */
public class ChangeEmailClickListener implements Preference.OnPreferenceClickListener {

	private final PanelPreferenceActivity activity;

	public ChangeEmailClickListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(2);
		return true;
	}
}
