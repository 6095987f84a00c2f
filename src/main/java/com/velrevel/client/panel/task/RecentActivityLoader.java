package com.velrevel.client.panel.task;

import android.content.Context;

import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.common.provider.UserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.provider.PanelSessionsTable;

import org.json.JSONObject;

/**
 * Reads one panel user's latest earnings and units from the server (GET /panel_users/{id}) and
 * updates its stored row. Returns 1, or FAILED.
 */
public class RecentActivityLoader implements LoginFlow.Step {

	private final UserInfoProvider provider;
	private final String panelUserId;

	public RecentActivityLoader(Context context, UserInfoProvider provider, String panelUserId) {
		this.provider = provider;
		this.panelUserId = panelUserId;
	}

	@Override
	public int run(Context context, boolean forceRefresh) throws Exception {
		HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
		UserCredentials credentials = provider.getCredentials();
		if (credentials != null) {
			request.addParameter("key", credentials.getKey());
		}
		PanelUser user = PanelUser.fromJson(new JSONObject(request.get("/panel_users/" + panelUserId)));
		if (credentials != null) {
			user.setUserId(credentials.getId());
		}
		int updated = context.getContentResolver().update(PanelSessionsTable.buildUri(panelUserId),
				user.toContentValues(), null, null);
		return updated > 0 ? 1 : FAILED;
	}
}
