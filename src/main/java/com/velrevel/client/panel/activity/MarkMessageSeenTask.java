package com.velrevel.client.panel.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.velrevel.client.panel.model.PanelMessage;
import com.velrevel.client.panel.provider.PanelAnswersTable;

/**
 * Writes that the messages were seen (panel_message_seen = 1), off the main thread.
 */
public class MarkMessageSeenTask extends AsyncTask<PanelMessage, Void, Void> {

	private final Context context;

	public MarkMessageSeenTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(PanelMessage... messages) {
		for (PanelMessage message : messages) {
			ContentValues values = new ContentValues();
			values.put("panel_message_seen", 1);
			context.getContentResolver().update(PanelAnswersTable.buildUri(message.getId()), values, null, null);
		}
		return null;
	}
}
