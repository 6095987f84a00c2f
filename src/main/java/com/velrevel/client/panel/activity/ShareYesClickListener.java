package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Redeems and shares the redemption on Facebook.
 */
public class ShareYesClickListener implements DialogInterface.OnClickListener {

	private final WithdrawalActivity activity;

	public ShareYesClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WithdrawalActivity.shareAndRedeem(activity);
	}
}
