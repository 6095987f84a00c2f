package com.velrevel.client.panel.adapter;

/**
 * The columns of the panel list query, in the order the list reads them by index: 1 is the
 * panel user id, 5 the panel user's status and 6 the panel's referral flag.
 */
public final class PanelColumns {

	public static final String[] PROJECTION = {
			"_id",
			"panel_user_id",
			"panel_title",
			"panel_description",
			"panel_logo_uri",
			"panel_user_status",
			"panel_referral"
	};

	public static final int TITLE = 2;
	public static final int STATUS = 5;

	private PanelColumns() {
	}
}
