package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "panels" table of PanelProvider: one panel (its rewards and copy) per panel user.
 */
public final class PanelRewardsTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/panels");

	private PanelRewardsTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** The panel of one panel user. */
	public static Uri buildPanelUri(String panelUserId) {
		return buildUri(panelUserId);
	}

	/** panels/{panelUserId} gives panelUserId. */
	public static String panelUserIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}
}
