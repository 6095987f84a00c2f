package com.almeren.client.android;

/**
 * One named value of an event's data list.
 */
final class KeyValuePair {

	private final String key;
	private final String value;

	KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
