package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The login button of the login screen (logs in), or the login link of the panel code screen
 * (opens the login screen).
 */
public class LoginClickListener implements View.OnClickListener {

	private PanelLoginActivity loginActivity;
	private ManualVerificationActivity verificationActivity;

	public LoginClickListener(PanelLoginActivity activity) {
		this.loginActivity = activity;
	}

	public LoginClickListener(ManualVerificationActivity activity) {
		this.verificationActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if (loginActivity != null) {
			loginActivity.attemptLogin();
		} else {
			verificationActivity.goToLogin();
		}
	}
}
