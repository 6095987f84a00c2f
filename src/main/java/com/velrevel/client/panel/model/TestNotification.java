package com.velrevel.client.panel.model;

/**
 * The notification a debug user sends to the device from the panel list's menu, to see that
 * notifications arrive.
 */
public final class TestNotification {

	private final String title;
	private final String text;

	public TestNotification() {
		this("Test notification", "Notifications reach this device.");
	}

	public TestNotification(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public String getTitle() { return title; }
	public String getText() { return text; }
}
