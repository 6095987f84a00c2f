package com.velrevel.client.panel.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * The rows of the panel list: the panel's title over the user's status in it.
 */
public class PanelListAdapter extends CursorAdapter {

	public PanelListAdapter(Context context) {
		super(context, null, 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(PanelColumns.TITLE));
		((TextView) view.findViewById(android.R.id.text2)).setText(statusLabel(cursor.getString(PanelColumns.STATUS)));
	}

	/** REGISTERED reads "Not joined yet"; the other statuses read as words. */
	static String statusLabel(String status) {
		if (status == null || "REGISTERED".equals(status)) {
			return "Not joined yet";
		}
		String lower = status.toLowerCase(java.util.Locale.US);
		return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
	}
}
