package com.velrevel.client.panel.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Shows the Facebook settings for the session's new state.
 */
public class PreferenceSessionCallback implements Session.StatusCallback {

	private final PanelPreferenceActivity activity;

	public PreferenceSessionCallback(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (activity.facebookProvider != null) {
			activity.updateFacebookPreferences();
		}
	}
}
