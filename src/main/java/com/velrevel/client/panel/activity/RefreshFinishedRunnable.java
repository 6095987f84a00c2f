package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Shows the refresh button again instead of the spinner.
 */
public class RefreshFinishedRunnable implements Runnable {

	private final PrizeListActivity activity;

	public RefreshFinishedRunnable(PrizeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
	}
}
