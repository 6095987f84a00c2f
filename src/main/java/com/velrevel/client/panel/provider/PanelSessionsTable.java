package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "panel_users" table of PanelProvider: one panel user (a membership) per row; its item URIs nest questions and prizes.
 */
public final class PanelSessionsTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/panel_users");

	private PanelSessionsTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** panel_users/{panelUserId}/... gives panelUserId. */
	public static String panelUserIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}

	/** panel_users/{panelUserId}/questions/{questionId}/... gives questionId. */
	public static String questionIdFromUri(Uri uri) {
		return uri.getPathSegments().get(3);
	}

	/** panel_users/{panelUserId}/prizes/{prizeId} gives prizeId. */
	public static String prizeIdFromUri(Uri uri) {
		return uri.getPathSegments().get(3);
	}
}
