package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "question_choices" table of PanelProvider: the choices of each question.
 */
public final class PanelProfilesTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/question_choices");

	private PanelProfilesTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}
}
