package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "prizes" table of PanelProvider: the prizes a panel user can redeem.
 */
public final class PanelMessagesTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/prizes");

	private PanelMessagesTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** prizes/{prizeId} gives prizeId. */
	public static String prizeIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}
}
