package com.velrevel.client.panel.activity;

import android.preference.Preference;

/**
 * Signs into Facebook, or out of it when signed in.
 */
public class FacebookPreferenceClickListener implements Preference.OnPreferenceClickListener {

	private final PanelPreferenceActivity activity;

	public FacebookPreferenceClickListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (activity.facebookProvider.isLoggedIn()) {
			activity.facebookProvider.logout();
		} else {
			activity.facebookProvider.login(activity, new PreferenceSessionCallback(activity));
		}
		activity.updateFacebookPreferences();
		return true;
	}
}
