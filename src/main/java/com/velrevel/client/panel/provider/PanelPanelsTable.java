package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "questions" table of PanelProvider: the survey questions of each panel user.
 */
public final class PanelPanelsTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/questions");

	private PanelPanelsTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** questions/{questionId}/... gives questionId. */
	public static String questionIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}
}
