package com.velrevel.client.panel.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.model.Panel;

/**
 * Shares a panel on Facebook: the panel server posts it with the user's Facebook link and credits
 * the share (POST /panel_users/{id}/facebook_share with the action).
 */
class ShareTask extends AsyncTask<Panel, Void, Boolean> {

	private final Activity activity;
	private final String action;

	ShareTask(Activity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	protected Boolean doInBackground(Panel... panels) {
		try {
			HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
			UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
			if (credentials != null) {
				request.addParameter("key", credentials.getKey());
			}
			request.addParameter("action", action).post("/panel_users/" + panels[0].getUserId() + "/facebook_share");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean shared) {
		Toast.makeText(activity, shared ? "Shared on Facebook" : activity.getString(com.velrevel.client.panel.R.string.error_processing_request),
				Toast.LENGTH_SHORT).show();
	}
}
