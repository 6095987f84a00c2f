package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Confirms the redemption: the request is sent.
 */
public class RedeemClickListener implements DialogInterface.OnClickListener {

	private final WithdrawalActivity activity;

	public RedeemClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateSettingsIcon();
	}
}
