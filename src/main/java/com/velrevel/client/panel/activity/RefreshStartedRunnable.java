package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Shows the refresh spinner instead of the refresh button.
 */
public class RefreshStartedRunnable implements Runnable {

	private final PrizeListActivity activity;

	public RefreshStartedRunnable(PrizeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
