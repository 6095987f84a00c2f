package com.velrevel.client.panel.activity;

import com.almeren.client.common.provider.FacebookServiceProvider;
import com.facebook.Session;
import com.facebook.SessionState;
import com.velrevel.client.panel.model.Panel;

/**
 * Continues once the Facebook session is open: the progress screen posts the panel, the
 * withdrawal screen redeems the prize with sharing.
 */
public class FacebookLoginCallback implements Session.StatusCallback {

	private PanelRefreshActivity refreshActivity;
	private Panel panel;
	private WithdrawalActivity withdrawalActivity;
	private String prizeId;

	public FacebookLoginCallback(PanelRefreshActivity activity, FacebookServiceProvider provider, Panel panel) {
		this.refreshActivity = activity;
		this.panel = panel;
	}

	public FacebookLoginCallback(WithdrawalActivity activity, FacebookServiceProvider provider, String prizeId) {
		this.withdrawalActivity = activity;
		this.prizeId = prizeId;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (!state.isOpened()) {
			return;
		}
		session.removeCallback(this);
		if (refreshActivity != null) {
			refreshActivity.postToFacebook(panel);
		} else {
			withdrawalActivity.startRedeem(prizeId, true);
		}
	}
}
