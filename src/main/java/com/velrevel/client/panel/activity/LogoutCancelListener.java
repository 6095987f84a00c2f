package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Keeps the user signed in: the logout question just closes.
 */
public class LogoutCancelListener implements DialogInterface.OnClickListener {

	private final BasePanelActivity activity;

	public LogoutCancelListener(BasePanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
