package com.almeren.client.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the agent: holds the event handler and turns an attribute map into the handler's
 * event data.
 */
abstract class AgentBase {

	protected EventHandler mEventHandler;
	protected final String appKey;

	protected AgentBase(Context context, String appKey) {
		this.appKey = appKey;
	}

	/** Posts the event to the handler's thread; without a handler nothing is logged. */
	protected void logEvent(EventHandler.EventRole role, String eventName,
			Map<String, String> attributes, boolean startNewSession) {
		if (mEventHandler == null) {
			AgentLog.logError("PlacedAgent", "invalid initialization of the placed agent");
			return;
		}
		List<KeyValuePair> data = null;
		if (attributes != null) {
			data = new ArrayList<KeyValuePair>();
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				data.add(new KeyValuePair(entry.getKey(), entry.getValue()));
			}
		}
		mEventHandler.postEvent(role, eventName, data, startNewSession);
	}
}
