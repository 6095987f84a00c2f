package com.velrevel.client.panel.activity;

/**
 * Shares the completed panel on Facebook (action "join" or "incentive").
 */
public class shareOnFacebookTask extends ShareTask {

	public shareOnFacebookTask(PanelCompletionActivity activity, String action) {
		super(activity, action);
	}
}
