package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Sends the password reset request.
 */
public class ForgotPasswordSubmitListener implements View.OnClickListener {

	private final ForgotPasswordActivity activity;

	public ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmit();
	}
}
