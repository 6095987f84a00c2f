package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without a change.
 */
public class PasswordCancelListener implements DialogInterface.OnClickListener {

	private final PanelPreferenceActivity activity;

	public PasswordCancelListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
