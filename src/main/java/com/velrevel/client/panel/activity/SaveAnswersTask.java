package com.velrevel.client.panel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.model.SurveyAnswer;
import com.velrevel.client.panel.provider.PanelQuestionsTable;

/**
 * Stores the answers and sends them to the panel server (POST /answers); an answer the server
 * took is marked as synced, one it did not keep waits unsynced. Then the screens hear that the
 * surveys changed.
 */
public class SaveAnswersTask extends AsyncTask<SurveyAnswer, Void, Void> {

	private final GenericSurveyActivity activity;

	public SaveAnswersTask(GenericSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(SurveyAnswer... answers) {
		UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
		for (SurveyAnswer answer : answers) {
			activity.getContentResolver().insert(PanelQuestionsTable.CONTENT_URI, answer.toContentValues(false));
			try {
				HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
				if (credentials != null) {
					request.addParameter("key", credentials.getKey());
				}
				request.addParameter("answer", answer.toJson().toString()).post("/answers");
				ContentValues synced = new ContentValues();
				synced.put("sync", 1);
				activity.getContentResolver().update(PanelQuestionsTable.CONTENT_URI, synced,
						"question_id=? AND panel_user_id=?", new String[]{answer.getQuestionId(), answer.getPanelUserId()});
			} catch (Exception e) {
				// It stays unsynced.
			}
		}
		return null;
	}

	/** The screens showing the panels' state hear that the surveys changed. */
	@Override
	protected void onPostExecute(Void result) {
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("survey-update-event"));
	}
}
