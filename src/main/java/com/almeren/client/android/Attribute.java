package com.almeren.client.android;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free-form name/value attribute of a demographic, sent as {"name": ..., "value": ...}.
 */
public class Attribute {

	private String name;
	private String value;

	public Attribute() {
	}

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/** A null list gives null, so a demographic without attributes sends none. */
	public static JSONArray toJSONArray(List<Attribute> attributes) {
		if (attributes == null) {
			return null;
		}
		JSONArray array = new JSONArray();
		try {
			for (Attribute attribute : attributes) {
				JSONObject obj = new JSONObject();
				obj.put("name", attribute.name);
				obj.put("value", attribute.value);
				array.put(obj);
			}
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Error creating Attribute JSON.", e);
		}
		return array;
	}

	public static String toJSON(List<Attribute> attributes) {
		JSONArray array = toJSONArray(attributes);
		return array == null ? null : array.toString();
	}

	/** A null or unparsable string gives null; entries without a name are skipped. */
	public static List<Attribute> fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(json);
			List<Attribute> attributes = new ArrayList<Attribute>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (obj.has("name")) {
					attributes.add(new Attribute(obj.getString("name"), obj.optString("value", null)));
				}
			}
			return attributes;
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Error parsing Attribute JSON.", e);
			return null;
		}
	}
}
