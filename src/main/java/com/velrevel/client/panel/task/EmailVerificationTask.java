package com.velrevel.client.panel.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;

import org.json.JSONObject;

/**
 * Asks the panel server to send the verification e-mail (POST /user/email_verification); the
 * answer tells whether the address is verified already. The callback hears that.
 */
public class EmailVerificationTask extends AsyncTask<Void, Void, Boolean> {

	/** Hears whether the e-mail is verified; null when the request failed. */
	public interface Callback {
		void onEmailVerification(Boolean verified);
	}

	private final Activity activity;
	private boolean showProgress;
	private ProgressDialog dialog;
	private Callback callback;

	public EmailVerificationTask(Activity activity) {
		this.activity = activity;
	}

	public EmailVerificationTask showProgress() {
		showProgress = true;
		return this;
	}

	public EmailVerificationTask setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			dialog = ProgressDialog.show(activity, null, activity.getString(com.velrevel.client.panel.R.string.g_please_wait), true);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		PlacedUserInfoProvider provider = PlacedUserInfoProvider.getInstance();
		UserCredentials credentials = provider.getCredentials();
		if (credentials == null) {
			return null;
		}
		try {
			String answer = new HttpRequest(PlacedUserInfoProvider.getServiceUrl())
					.addParameter("key", credentials.getKey()).post("/user/email_verification");
			boolean verified = new JSONObject(answer).optBoolean("emailVerified", false);
			if (verified != credentials.isEmailVerified()) {
				credentials.setEmailVerified(verified);
				provider.setCredentials(credentials, provider.isDebugMode());
			}
			return verified;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Boolean verified) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (callback != null) {
			callback.onEmailVerification(verified);
		}
	}
}
