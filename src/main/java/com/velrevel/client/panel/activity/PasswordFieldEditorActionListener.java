package com.velrevel.client.panel.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The done key on the confirmation field submits the password change.
 */
public class PasswordFieldEditorActionListener implements TextView.OnEditorActionListener {

	private final PanelPreferenceActivity activity;
	private final EditText oldPassword;
	private final EditText newPassword;
	private final EditText confirmPassword;

	public PasswordFieldEditorActionListener(PanelPreferenceActivity activity, EditText oldPassword, EditText newPassword,
			EditText confirmPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		PasswordDialogShowListener.submit(activity, oldPassword, newPassword, confirmPassword);
		return true;
	}
}
