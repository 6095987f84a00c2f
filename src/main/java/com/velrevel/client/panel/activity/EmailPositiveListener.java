package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * The dialog's change button; the dialog's show listener replaces its click, so that the dialog
 * stays open until the fields are valid.
 */
public class EmailPositiveListener implements DialogInterface.OnClickListener {

	private final PanelPreferenceActivity activity;

	public EmailPositiveListener(PanelPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
