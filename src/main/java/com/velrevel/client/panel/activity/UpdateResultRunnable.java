package com.velrevel.client.panel.activity;

import java.util.List;

/**
 * Hands the refresh results to the screen on the main thread.
 */
public class UpdateResultRunnable implements Runnable {

	private final PanelRefreshActivity activity;
	private final List<Integer> values;

	public UpdateResultRunnable(PanelRefreshActivity activity, List<Integer> values) {
		this.activity = activity;
		this.values = values;
	}

	@Override
	public void run() {
		activity.onRefreshComplete(values);
	}
}
