package com.velrevel.client.panel.activity;

import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.MainApplication;

/**
 * Sends the profile to the panel server for the current panel (POST /panel_users/{id}/profile). A
 * minor is not eligible and is told so; otherwise the panel opens again.
 */
public class SaveProfileTask extends AsyncTask<Void, Void, Boolean> {

	private final PanelProfileActivity activity;
	private final boolean minor;

	public SaveProfileTask(PanelProfileActivity activity, boolean minor) {
		this.activity = activity;
		this.minor = minor;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
			UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
			if (credentials != null) {
				request.addParameter("key", credentials.getKey());
			}
			String profile = activity.demographic == null ? null : activity.demographic.toJSON();
			request.addParameter("profile", profile == null ? "{}" : profile)
					.addParameter("minor", Boolean.toString(minor))
					.post("/panel_users/" + activity.panelSession.getPanelUserId() + "/profile");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		if (!saved) {
			Toast.makeText(activity, com.velrevel.client.panel.R.string.error_processing_request, Toast.LENGTH_LONG).show();
			return;
		}
		if (minor) {
			activity.showIneligibleDialog(activity);
		} else {
			((MainApplication) activity.getApplication()).getRegionProvider().loadPanel(activity);
		}
	}
}
