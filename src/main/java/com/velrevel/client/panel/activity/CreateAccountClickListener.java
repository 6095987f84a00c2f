package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Opens registration from the panel code screen.
 */
public class CreateAccountClickListener implements View.OnClickListener {

	private final ManualVerificationActivity activity;

	public CreateAccountClickListener(ManualVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goToRegister();
	}
}
