package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Once the password dialog shows, its change button checks the fields (all filled, the new one
 * typed twice alike) and only then sends the change.
 */
public class PasswordDialogShowListener implements DialogInterface.OnShowListener {

	private final PanelPreferenceActivity activity;
	private final AlertDialog dialog;
	private final EditText oldPassword;
	private final EditText newPassword;
	private final EditText confirmPassword;

	public PasswordDialogShowListener(PanelPreferenceActivity activity, AlertDialog dialog, EditText oldPassword,
			EditText newPassword, EditText confirmPassword) {
		this.activity = activity;
		this.dialog = dialog;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public void onShow(DialogInterface shown) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit(activity, oldPassword, newPassword, confirmPassword);
			}
		});
	}

	static void submit(PanelPreferenceActivity activity, EditText oldPassword, EditText newPassword,
			EditText confirmPassword) {
		if (oldPassword.getText().length() == 0) {
			oldPassword.setError(activity.getString(com.velrevel.client.panel.R.string.password_required));
		} else if (newPassword.getText().length() == 0) {
			newPassword.setError(activity.getString(com.velrevel.client.panel.R.string.password_required));
		} else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
			confirmPassword.setError(activity.getString(com.velrevel.client.panel.R.string.passwords_dont_match));
		} else {
			AccountChangeTask.password(activity, oldPassword.getText().toString(), newPassword.getText().toString()).execute();
		}
	}
}
