package com.velrevel.client.panel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.ClientException;
import com.almeren.client.util.http.HttpRequest;
import org.json.JSONObject;

/**
 * Signs in with an e-mail and password at the panel server (a path of /user), with a progress
 * dialog: the answer's id, key, e-mail state and debug flag are stored as the signed-in user, and
 * the app goes on to its next screen. A failure shows the error message.
 */
abstract class AccountTask extends AsyncTask<String, Void, UserCredentials> {

	protected final Activity activity;
	private final String path;
	private final String processingMessage;
	private ProgressDialog dialog;
	protected String failure;
	private boolean debug;

	AccountTask(Activity activity, String path, String processingMessage, String errorMessage) {
		this.activity = activity;
		this.path = path;
		this.processingMessage = processingMessage;
		this.failure = errorMessage;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, null, processingMessage, true);
	}

	/** params: e-mail, password. */
	@Override
	protected UserCredentials doInBackground(String... params) {
		try {
			String answer = new HttpRequest(PlacedUserInfoProvider.getServiceUrl())
					.addParameter("e", params[0]).addParameter("p", params[1]).post(path);
			JSONObject account = new JSONObject(answer);
			UserCredentials credentials = new UserCredentials();
			credentials.setEmail(params[0]);
			credentials.setUsername(params[0]);
			credentials.setPassword(params[1]);
			credentials.setId(account.getString("id"));
			credentials.setKey(account.getString("key"));
			credentials.setEmailVerified(account.optBoolean("emailVerified", false));
			debug = account.optBoolean("debug", false);
			return credentials;
		} catch (ClientException e) {
			onFailure(e);
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Lets a task pick the message for a failure the server reported. */
	protected void onFailure(ClientException e) {
	}

	@Override
	protected void onPostExecute(UserCredentials credentials) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (credentials == null) {
			Toast.makeText(activity, failure, Toast.LENGTH_LONG).show();
			return;
		}
		PlacedUserInfoProvider.getInstance().setCredentials(credentials, debug);
		BaseApplication application = (BaseApplication) activity.getApplication();
		application.onAfterInit();
		application.getRegionProvider().startNextActivity(activity);
		activity.finish();
	}
}
