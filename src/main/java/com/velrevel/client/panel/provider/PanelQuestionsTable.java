package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "answers" table of PanelProvider: the answers given to the questions, keyed by question and panel user.
 */
public final class PanelQuestionsTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/answers");

	private PanelQuestionsTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}
}
