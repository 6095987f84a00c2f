package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Shares the completed panel on Facebook.
 */
public class ShareDialogPositiveListener implements DialogInterface.OnClickListener {

	private final PanelCompletionActivity activity;
	private final com.velrevel.client.panel.model.Panel panel;

	public ShareDialogPositiveListener(PanelCompletionActivity activity, com.velrevel.client.panel.model.Panel panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.shareOnFacebook(panel);
	}
}
