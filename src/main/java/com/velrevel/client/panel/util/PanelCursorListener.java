package com.velrevel.client.panel.util;

import android.database.Cursor;

/**
 * Hears the panel list query that PanelQueryHandler ran in the background.
 */
public interface PanelCursorListener {

	void onQueryComplete(Cursor cursor);
}
