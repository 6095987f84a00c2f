package com.velrevel.client.panel.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Follows the Facebook session of the withdrawal screen; nothing waits on it there.
 */
public class SessionStatusCallback implements Session.StatusCallback {

	private final WithdrawalActivity activity;

	public SessionStatusCallback(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
	}
}
