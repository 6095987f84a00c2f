package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "panel_messages" table of PanelProvider: the messages sent to the panels.
 */
public final class PanelAnswersTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/panel_messages");

	private PanelAnswersTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** The messages joined with the panel users of their panel. */
	public static Uri getContentUri() {
		return Uri.parse("content://com.velrevel.client.panel/panel_users/panel_messages");
	}

	/** panel_messages/{panelMessageId} gives panelMessageId. */
	public static String panelMessageIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}
}
