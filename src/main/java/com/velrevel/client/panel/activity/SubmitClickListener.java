package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Submits the panel code.
 */
public class SubmitClickListener implements View.OnClickListener {

	private final ManualVerificationActivity activity;

	public SubmitClickListener(ManualVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.verifyCode();
	}
}
