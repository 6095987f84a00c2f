package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Leaves the profile unfinished.
 */
public class CancelProfileListener implements DialogInterface.OnClickListener {

	private final PanelProfileActivity activity;

	public CancelProfileListener(PanelProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
