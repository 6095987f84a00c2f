package com.velrevel.client.panel.activity;

import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.model.ReferralStats;
import org.json.JSONObject;

/**
 * Reads a panel user's referral figures from the panel server (GET /panel_users/{id}/referrals)
 * and shows them.
 */
public class PanelStatsTask extends AsyncTask<PanelUser, Void, ReferralStats> {

	private final ReferAFriendActivity activity;

	public PanelStatsTask(ReferAFriendActivity activity, byte flags) {
		this.activity = activity;
	}

	@Override
	protected ReferralStats doInBackground(PanelUser... users) {
		try {
			HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
			UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
			if (credentials != null) {
				request.addParameter("key", credentials.getKey());
			}
			return ReferralStats.fromJson(new JSONObject(request.get("/panel_users/" + users[0].getIdentifier() + "/referrals")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ReferralStats stats) {
		if (activity.isFinishing()) {
			return;
		}
		if (stats == null) {
			Toast.makeText(activity, com.velrevel.client.panel.R.string.error_processing_request, Toast.LENGTH_LONG).show();
			return;
		}
		activity.panelStats = stats;
		activity.showStats();
	}
}
