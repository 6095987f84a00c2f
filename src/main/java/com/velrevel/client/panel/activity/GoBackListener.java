package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Goes back to the profile form to complete it.
 */
public class GoBackListener implements DialogInterface.OnClickListener {

	private final PanelProfileActivity activity;

	public GoBackListener(PanelProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
