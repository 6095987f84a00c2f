package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the updates of the panel.
 */
public class PanelUpdatesClickListener implements View.OnClickListener {

	private final PaidVelrevelPanelActivity activity;
	private final String panelUserId;

	public PanelUpdatesClickListener(PaidVelrevelPanelActivity activity, String panelUserId) {
		this.activity = activity;
		this.panelUserId = panelUserId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PanelUpdatesActivity.class);
		intent.putExtra("extra_panel_user_id", panelUserId);
		activity.startActivity(intent);
	}
}
