package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Leaves the redemption unconfirmed.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

	private final WithdrawalActivity activity;

	public CancelClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
