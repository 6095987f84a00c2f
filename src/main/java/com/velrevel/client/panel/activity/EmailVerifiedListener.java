package com.velrevel.client.panel.activity;

import android.widget.Toast;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.task.EmailVerificationTask;

/**
 * Goes on to the PayPal cash-out once the e-mail is verified; otherwise tells the user that a
 * verification e-mail was sent.
 */
public class EmailVerifiedListener implements EmailVerificationTask.Callback {

	private final PaidPanelSettingsActivity activity;

	public EmailVerifiedListener(PaidPanelSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmailVerification(Boolean verified) {
		if (verified == null) {
			Toast.makeText(activity, R.string.error_processing_request, Toast.LENGTH_LONG).show();
		} else if (verified) {
			activity.startPaypalWithdrawal();
		} else {
			Toast.makeText(activity, R.string.cash_email_verification, Toast.LENGTH_LONG).show();
		}
	}
}
