package com.velrevel.client.panel.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.model.WithdrawalRequest;

/**
 * Sends a PayPal or check withdrawal to the panel server (POST /withdrawals). On success the
 * address or PayPal e-mail is kept for next time and the screen closes.
 */
public class WithdrawalTask extends AsyncTask<Void, Void, Boolean> {

	private final WithdrawalActivity activity;
	private final WithdrawalRequest request;
	private ProgressDialog dialog;

	public WithdrawalTask(WithdrawalActivity activity, WithdrawalRequest request, WithdrawalActivity screen) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, "Please Wait", "Submitting withdrawal request...", true);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return WithdrawalTask.send(request, "/withdrawals");
	}

	static boolean send(WithdrawalRequest request, String path) {
		try {
			HttpRequest http = new HttpRequest(PlacedUserInfoProvider.getServiceUrl());
			UserCredentials credentials = PlacedUserInfoProvider.getInstance().getCredentials();
			if (credentials != null) {
				http.addParameter("key", credentials.getKey());
			}
			http.addParameter("request", request.toJson().toString()).post(path);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!sent) {
			Toast.makeText(activity, com.velrevel.client.panel.R.string.error_processing_request, Toast.LENGTH_LONG).show();
			return;
		}
		if ("PAYPAL".equals(request.getType())) {
			WithdrawalActivity.savePaypalEmail(activity, request);
		} else {
			WithdrawalActivity.saveCheckAddress(activity, request);
		}
		Toast.makeText(activity, "Your withdrawal request was sent.", Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
