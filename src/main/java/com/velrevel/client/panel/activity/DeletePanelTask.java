package com.velrevel.client.panel.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.provider.PanelSessionsTable;

/**
 * Removes panels from the user's list: each is marked deleted on the device at once, and the panel
 * server is told (POST /panel_users/{id}/delete); then the list is read again.
 */
public class DeletePanelTask extends AsyncTask<String, Void, Void> {

	private final MultiPanelActivity activity;

	public DeletePanelTask(MultiPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... panelUserIds) {
		UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
		for (String panelUserId : panelUserIds) {
			ContentValues deleted = new ContentValues();
			deleted.put("panel_user_deleted", 1);
			activity.getContentResolver().update(PanelSessionsTable.buildUri(panelUserId), deleted, null, null);
			try {
				HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
				if (credentials != null) {
					request.addParameter("key", credentials.getKey());
				}
				request.post("/panel_users/" + panelUserId + "/delete");
			} catch (Exception e) {
				// The device keeps it deleted; the next panel load brings the server's state.
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.queryPanels();
	}
}
