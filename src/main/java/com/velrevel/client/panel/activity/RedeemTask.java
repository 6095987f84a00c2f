package com.velrevel.client.panel.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;
import com.velrevel.client.panel.model.WithdrawalRequest;

/**
 * Redeems points for a prize at the panel server (POST /redemptions), saying whether it is shared
 * on Facebook. On success the address is kept for next time and the screen closes.
 */
public class RedeemTask extends AsyncTask<String, Void, Boolean> {

	private final WithdrawalActivity activity;
	private final WithdrawalRequest request;
	private boolean facebookShare;
	private ProgressDialog dialog;

	public RedeemTask(WithdrawalActivity activity, WithdrawalRequest request) {
		this.activity = activity;
		this.request = request;
	}

	public RedeemTask setFacebookShare(boolean facebookShare) {
		this.facebookShare = facebookShare;
		return this;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, "Please Wait", "Redeeming points...", true);
	}

	@Override
	protected Boolean doInBackground(String... prizeIds) {
		request.setPrizeId(prizeIds[0]);
		return WithdrawalTask.send(request, facebookShare ? "/redemptions?share=facebook" : "/redemptions");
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
		WithdrawalActivity.saveCheckAddress(activity, request);
		Toast.makeText(activity, "Your prize is on its way.", Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
