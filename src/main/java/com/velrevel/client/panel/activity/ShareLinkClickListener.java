package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The share link does what the share button does.
 */
public class ShareLinkClickListener implements View.OnClickListener {

	private final PaidVelrevelPanelActivity activity;

	public ShareLinkClickListener(PaidVelrevelPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareButton.performClick();
	}
}
