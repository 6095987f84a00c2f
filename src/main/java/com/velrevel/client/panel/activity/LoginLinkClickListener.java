package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The "already have an account" link of the join screen: it opens the login screen.
 */
public class LoginLinkClickListener implements View.OnClickListener {

	private final JoinActivity activity;

	public LoginLinkClickListener(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.updateSettingsIcon();
	}
}
