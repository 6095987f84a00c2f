package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Opens the forgotten-password screen from the login screen.
 */
public class ForgotPasswordClickListener implements View.OnClickListener {

	private final PanelLoginActivity activity;

	public ForgotPasswordClickListener(PanelLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openForgotPassword();
	}
}
