package com.velrevel.client.panel.activity;

import com.almeren.client.common.provider.FacebookServiceProvider;
import com.facebook.Session;
import com.facebook.SessionState;
import com.velrevel.client.panel.model.Panel;

/**
 * Shares the completed panel once the Facebook session is open.
 */
public class FacebookSignInListener implements Session.StatusCallback {

	private final PanelCompletionActivity activity;
	private final Panel panel;

	public FacebookSignInListener(PanelCompletionActivity activity, FacebookServiceProvider provider, Panel panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			session.removeCallback(this);
			activity.shareOnFacebook(panel);
		}
	}
}
