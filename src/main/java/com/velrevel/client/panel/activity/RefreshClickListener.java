package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Starts a refresh of the prize list.
 */
public class RefreshClickListener implements View.OnClickListener {

	private final PrizeListActivity activity;

	public RefreshClickListener(PrizeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRefreshStarted();
	}
}
