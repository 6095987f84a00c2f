package com.almeren.client.common.provider;

import android.text.TextUtils;

import com.almeren.client.common.BaseApplication;
import com.facebook.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects what the agent records about the user's Facebook link: while the session is open,
 * the permissions granted, logged as the agent's FACEBOOK system event.
 */
public class FacebookDataCollector {

	private final BaseApplication application;

	public FacebookDataCollector(BaseApplication application) {
		this.application = application;
	}

	public void start() {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			return;
		}
		Map<String, String> link = new HashMap<String, String>();
		link.put("permissions", TextUtils.join(",", session.getPermissions()));
		application.getPlacedAgent().logSystemEvent("FACEBOOK", link);
	}
}
