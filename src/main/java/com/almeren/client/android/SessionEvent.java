package com.almeren.client.android;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of a session, keyed by app, subject, session and page view.
 */
final class SessionEvent {

	private String appKey;
	private String subjectKey;
	private String sessionKey;
	private String pageViewKey;
	private String eventRole;
	private String eventType;
	private Long timestamp;
	private List<KeyValuePair> data;

	void setAppKey(String appKey) { this.appKey = appKey; }
	void setSubjectKey(String subjectKey) { this.subjectKey = subjectKey; }
	void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
	void setPageViewKey(String pageViewKey) { this.pageViewKey = pageViewKey; }
	void setEventRole(String eventRole) { this.eventRole = eventRole; }
	void setEventType(String eventType) { this.eventType = eventType; }
	void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
	void setData(List<KeyValuePair> data) { this.data = data; }

	String getEventType() { return eventType; }
	Long getTimestamp() { return timestamp; }

	JSONObject toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("appKey", appKey);
		obj.put("subjectKey", subjectKey);
		obj.put("sessionKey", sessionKey);
		obj.put("pageViewKey", pageViewKey);
		obj.put("eventRole", eventRole);
		obj.put("eventType", eventType);
		obj.put("timestamp", timestamp);
		if (data != null) {
			JSONObject values = new JSONObject();
			for (KeyValuePair pair : data) {
				values.put(pair.getKey(), pair.getValue());
			}
			obj.put("data", values);
		}
		return obj;
	}
}
