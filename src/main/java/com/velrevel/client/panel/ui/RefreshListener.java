package com.velrevel.client.panel.ui;

/**
 * A screen that shows when a refresh of its data starts and ends.
 */
public interface RefreshListener {

	void onRefreshStarted();

	void onRefreshFinished();
}
