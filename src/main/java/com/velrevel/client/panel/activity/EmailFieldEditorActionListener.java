package com.velrevel.client.panel.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The done key on the e-mail field submits the change.
 */
public class EmailFieldEditorActionListener implements TextView.OnEditorActionListener {

	private final PanelPreferenceActivity activity;
	private final EditText emailField;

	public EmailFieldEditorActionListener(PanelPreferenceActivity activity, EditText emailField) {
		this.activity = activity;
		this.emailField = emailField;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		EmailDialogShowListener.submit(activity, emailField);
		return true;
	}
}
