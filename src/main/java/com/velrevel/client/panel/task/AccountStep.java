package com.velrevel.client.panel.task;

import android.app.Activity;
import android.content.Context;

import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.common.provider.UserInfoProvider;
import com.almeren.client.util.http.HttpRequest;

import org.json.JSONObject;

/**
 * Reads the signed-in user's account again (GET /user): whether the e-mail is verified and the
 * debug flag. Returns 1, or FAILED when nobody is signed in or the server fails.
 */
public class AccountStep implements LoginFlow.Step {

	private final UserInfoProvider provider;

	public AccountStep(Activity activity, UserInfoProvider provider) {
		this.provider = provider;
	}

	@Override
	public int run(Context context, boolean forceRefresh) throws Exception {
		UserCredentials credentials = provider.getCredentials();
		if (credentials == null) {
			return FAILED;
		}
		String answer = new HttpRequest(PlacedUserInfoProvider.getServiceUrl())
				.addParameter("key", credentials.getKey()).get("/user");
		JSONObject account = new JSONObject(answer);
		credentials.setEmailVerified(account.optBoolean("emailVerified", credentials.isEmailVerified()));
		PlacedUserInfoProvider.getInstance().setCredentials(credentials, account.optBoolean("debug", false));
		return 1;
	}
}
