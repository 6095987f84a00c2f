package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Goes from registration to the login screen.
 */
public class HaveAccountClickListener implements View.OnClickListener {

	private final PanelRegisterActivity activity;

	public HaveAccountClickListener(PanelRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goToLogin();
	}
}
