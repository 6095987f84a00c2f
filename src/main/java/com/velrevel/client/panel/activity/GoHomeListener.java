package com.velrevel.client.panel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaves a panel the user is not eligible for: back to the panel list.
 */
public class GoHomeListener implements DialogInterface.OnClickListener {

	private final PanelProfileActivity activity;
	private final Activity parentActivity;

	public GoHomeListener(PanelProfileActivity activity, Activity parentActivity) {
		this.activity = activity;
		this.parentActivity = parentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parentActivity, MultiPanelActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("auto_select_panel", false);
		parentActivity.startActivity(intent);
		parentActivity.finish();
	}
}
