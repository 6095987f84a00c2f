package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without a change.
 */
public class EmailCancelListener implements DialogInterface.OnClickListener {

	private final PanelPreferenceActivity activity;

	public EmailCancelListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
