package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "notifications" table of PanelProvider: the notifications scheduled for the panels.
 */
public final class PanelSurveysTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/notifications");

	private PanelSurveysTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}
}
