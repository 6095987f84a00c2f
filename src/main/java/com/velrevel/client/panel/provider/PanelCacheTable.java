package com.velrevel.client.panel.provider;

import android.net.Uri;

/**
 * Contract for the "users" table of PanelProvider: the signed-in users cached on the device.
 */
public final class PanelCacheTable {

	public static final Uri CONTENT_URI = Uri.parse("content://com.velrevel.client.panel/users");

	private PanelCacheTable() {
	}

	/** The URI of one row, keyed as the provider's insert reports it. */
	public static Uri buildUri(String id) {
		return CONTENT_URI.buildUpon().appendPath(id).build();
	}

	/** users/{userId}/... gives userId. */
	public static String userIdFromUri(Uri uri) {
		return uri.getPathSegments().get(1);
	}

	/** The panel users of one user, joined with their panels. */
	public static Uri getPanelUri(String userId) {
		return buildUri(userId).buildUpon().appendPath("panel_users").build();
	}

	/** Every panel user joined with its panel, whoever it belongs to. */
	public static Uri getAllPanelsUri() {
		return Uri.parse("content://com.velrevel.client.panel/panel_managers");
	}
}
