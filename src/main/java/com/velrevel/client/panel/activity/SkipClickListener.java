package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Skips linking accounts.
 */
public class SkipClickListener implements View.OnClickListener {

	private final PanelServicesActivity activity;

	public SkipClickListener(PanelServicesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.skipServices();
	}
}
