package com.velrevel.client.panel.activity;

import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;

/**
 * Changes the signed-in user's password (POST /user/password) or e-mail (POST /user/email) at the
 * panel server; on success the stored credentials follow and the dialog (1 password, 2 e-mail) closes.
 */
class AccountChangeTask extends AsyncTask<Void, Void, Boolean> {

	private final PanelPreferenceActivity activity;
	private final int dialogId;
	private final String oldPassword;
	private final String newPassword;
	private final String newEmail;

	private AccountChangeTask(PanelPreferenceActivity activity, int dialogId, String oldPassword,
			String newPassword, String newEmail) {
		this.activity = activity;
		this.dialogId = dialogId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.newEmail = newEmail;
	}

	static AccountChangeTask password(PanelPreferenceActivity activity, String oldPassword, String newPassword) {
		return new AccountChangeTask(activity, 1, oldPassword, newPassword, null);
	}

	static AccountChangeTask email(PanelPreferenceActivity activity, String newEmail) {
		return new AccountChangeTask(activity, 2, null, null, newEmail);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
		if (credentials == null) {
			return false;
		}
		try {
			HttpRequest request = new HttpRequest(PlacedUserInfoProvider.getServiceUrl())
					.addParameter("key", credentials.getKey());
			if (newEmail != null) {
				request.addParameter("e", newEmail).post("/user/email");
				credentials.setEmail(newEmail);
				credentials.setEmailVerified(false);
			} else {
				request.addParameter("old", oldPassword).addParameter("p", newPassword).post("/user/password");
				credentials.setPassword(newPassword);
			}
			PlacedUserInfoProvider provider = PlacedUserInfoProvider.getInstance();
			provider.setCredentials(credentials, provider.isDebugMode());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean changed) {
		if (changed) {
			if (newEmail != null) {
				activity.preferences.edit().putString("PREF_USER_EMAIL", newEmail).apply();
			}
			activity.dismissDialog(dialogId);
			Toast.makeText(activity, newEmail != null ? "Your e-mail was changed." : "Your password was changed.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, com.velrevel.client.panel.R.string.error_processing_request, Toast.LENGTH_LONG).show();
		}
	}
}
