package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

/**
 * Once the e-mail dialog shows, its change button checks the address and only then sends the
 * change.
 */
public class EmailDialogShowListener implements DialogInterface.OnShowListener {

	private final PanelPreferenceActivity activity;
	private final AlertDialog dialog;
	private final EditText emailField;

	public EmailDialogShowListener(PanelPreferenceActivity activity, AlertDialog dialog, EditText emailField) {
		this.activity = activity;
		this.dialog = dialog;
		this.emailField = emailField;
	}

	@Override
	public void onShow(DialogInterface shown) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit(activity, emailField);
			}
		});
	}

	static void submit(PanelPreferenceActivity activity, EditText emailField) {
		String email = emailField.getText().toString().trim();
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			emailField.setError(activity.getString(com.velrevel.client.panel.R.string.legacy_invalid_email));
		} else {
			AccountChangeTask.email(activity, email).execute();
		}
	}
}
