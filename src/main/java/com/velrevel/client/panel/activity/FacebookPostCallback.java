package com.velrevel.client.panel.activity;

import com.almeren.client.common.provider.FacebookServiceProvider;
import com.facebook.Session;
import com.facebook.SessionState;
import com.velrevel.client.panel.model.Panel;

/**
 * Posts the panel once Facebook granted the publishing permission.
 */
public class FacebookPostCallback implements Session.StatusCallback {

	private final PanelRefreshActivity activity;
	private final Panel panel;

	public FacebookPostCallback(PanelRefreshActivity activity, FacebookServiceProvider provider, Panel panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (state == SessionState.OPENED_TOKEN_UPDATED) {
			session.removeCallback(this);
			new PostToFacebookTask(activity).execute(panel);
		}
	}
}
