package com.velrevel.client.panel.task;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.common.provider.UserInfoProvider;
import com.almeren.client.util.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the panels from the panel server into the store: with a panel code, the panels that the
 * code opens (GET /panel/code); otherwise the signed-in user's panels (GET /user/panels), or the
 * open ones for nobody. The result is PanelSync's count code, or FAILED.
 */
public class LoginStep implements LoginFlow.Step {

	private final Activity activity;
	private final UserInfoProvider provider;
	private final String code;
	private final ProgressBar progressBar;

	public LoginStep(Activity activity, UserInfoProvider provider) {
		this(activity, provider, null, null);
	}

	public LoginStep(Activity activity, UserInfoProvider provider, String code) {
		this(activity, provider, code, null);
	}

	public LoginStep(Activity activity, UserInfoProvider provider, ProgressBar progressBar) {
		this(activity, provider, null, progressBar);
	}

	private LoginStep(Activity activity, UserInfoProvider provider, String code, ProgressBar progressBar) {
		this.activity = activity;
		this.provider = provider;
		this.code = code;
		this.progressBar = progressBar;
	}

	@Override
	public int run(Context context, boolean forceRefresh) throws Exception {
		setProgress(10);
		HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
		UserCredentials credentials = provider.isLoggedIn() ? provider.getCredentials() : null;
		if (credentials != null) {
			request.addParameter("key", credentials.getKey());
		}
		String answer;
		if (code != null) {
			request.addParameter("code", code);
			answer = request.get("/panel/code");
		} else {
			answer = request.get("/user/panels");
		}
		setProgress(60);
		JSONArray panels = new JSONObject(answer).getJSONArray("panels");
		int result = PanelSync.store(context, panels, credentials == null ? null : credentials.getId());
		setProgress(90);
		return result;
	}

	private void setProgress(final int progress) {
		if (progressBar != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(progress);
				}
			});
		}
	}
}
