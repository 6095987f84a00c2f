package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.model.PanelSession;

/**
 * Tells the panel server that the survey is done (POST /panel_users/{id}/survey_complete), reads the
 * panel again and opens its progress screen.
 */
public class SurveyCompleteTask extends AsyncTask<Void, Void, Boolean> {

	private final SurveyActivity activity;

	public SurveyCompleteTask(SurveyActivity activity, SurveyActivity screen) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		PanelSession session = activity.panelUser;
		if (session == null || session.getUser() == null) {
			return false;
		}
		try {
			HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
			UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
			if (credentials != null) {
				request.addParameter("key", credentials.getKey());
			}
			request.post("/panel_users/" + session.getUser().getIdentifier() + "/survey_complete");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (!done) {
			Toast.makeText(activity, com.velrevel.client.panel.R.string.error_processing_request, Toast.LENGTH_LONG).show();
		}
		MainApplication application = (MainApplication) activity.getApplication();
		application.resolvePanelManager(true);
		activity.startActivity(new Intent(activity, PanelProgressActivity_.class));
		activity.finish();
	}
}
