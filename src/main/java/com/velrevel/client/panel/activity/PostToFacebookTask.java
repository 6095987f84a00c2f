package com.velrevel.client.panel.activity;

/**
 * Shares the joined panel on Facebook.
 */
public class PostToFacebookTask extends ShareTask {

	public PostToFacebookTask(PanelRefreshActivity activity) {
		super(activity, "join");
	}
}
