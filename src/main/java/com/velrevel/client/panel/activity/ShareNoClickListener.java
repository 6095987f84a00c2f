package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Redeems without sharing.
 */
public class ShareNoClickListener implements DialogInterface.OnClickListener {

	private final WithdrawalActivity activity;

	public ShareNoClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startRedeem(activity.prizeBundle.getString("prize_id"), false);
	}
}
