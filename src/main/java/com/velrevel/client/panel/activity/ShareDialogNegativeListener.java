package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Does not share the completed panel.
 */
public class ShareDialogNegativeListener implements DialogInterface.OnClickListener {

	private final PanelCompletionActivity activity;

	public ShareDialogNegativeListener(PanelCompletionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
