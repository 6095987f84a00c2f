package com.velrevel.client.panel.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.lang.ref.WeakReference;

/**
 * Runs the panel list query off the main thread and hands the cursor to the listener, if the
 * listener is still there; otherwise the cursor is closed.
 */
public class PanelQueryHandler extends AsyncQueryHandler {

	private final WeakReference<PanelCursorListener> listener;

	public PanelQueryHandler(ContentResolver resolver, PanelCursorListener listener) {
		super(resolver);
		this.listener = new WeakReference<PanelCursorListener>(listener);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		PanelCursorListener target = listener.get();
		if (target != null) {
			target.onQueryComplete(cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}
}
