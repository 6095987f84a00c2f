package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Does not share the joined panel.
 */
public class JoinFacebookNoListener implements DialogInterface.OnClickListener {

	private final PanelRefreshActivity activity;

	public JoinFacebookNoListener(PanelRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
