package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Opens the cash-out for the panel: the prize list for points, else the payment settings.
 */
public class WithdrawalButtonClickListener implements View.OnClickListener {

	private final PaidVelrevelPanelActivity activity;

	public WithdrawalButtonClickListener(PaidVelrevelPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.updateSettingsIcon();
	}
}
