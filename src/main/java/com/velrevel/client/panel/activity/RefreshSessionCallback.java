package com.velrevel.client.panel.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Follows the Facebook session of the progress screens; the screens wait on their own callbacks.
 */
public class RefreshSessionCallback implements Session.StatusCallback {

	private final PanelRefreshActivity activity;

	public RefreshSessionCallback(PanelRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
	}
}
