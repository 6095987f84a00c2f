package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The sign-up button: on the login screen it opens registration, on the registration screen it
 * registers.
 */
public class SignUpClickListener implements View.OnClickListener {

	private PanelLoginActivity loginActivity;
	private PanelRegisterActivity registerActivity;

	public SignUpClickListener(PanelLoginActivity activity) {
		this.loginActivity = activity;
	}

	public SignUpClickListener(PanelRegisterActivity activity) {
		this.registerActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if (loginActivity != null) {
			loginActivity.openRegister();
		} else {
			registerActivity.validateAndRegister();
		}
	}
}
