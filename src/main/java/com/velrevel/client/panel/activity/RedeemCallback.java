package com.velrevel.client.panel.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Redeems once Facebook granted the publishing permission; the redemption is then shared.
 */
public class RedeemCallback implements Session.StatusCallback {

	private final WithdrawalActivity activity;
	private final String prizeId;

	public RedeemCallback(WithdrawalActivity activity, String prizeId) {
		this.activity = activity;
		this.prizeId = prizeId;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (state == SessionState.OPENED_TOKEN_UPDATED) {
			session.removeCallback(this);
			activity.startRedeem(prizeId, true);
		}
	}
}
