package com.almeren.client.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks a form field; a field that fails gets the error shown on it and the focus.
 */
public final class FieldValidator {

	private FieldValidator() {
	}

	public static boolean validateRequired(Activity activity, EditText field, int messageRes) {
		if (TextUtils.isEmpty(field.getText().toString().trim())) {
			field.setError(activity.getString(messageRes));
			field.requestFocus();
			return false;
		}
		return true;
	}

	public static boolean validateEmail(Activity activity, EditText field) {
		if (!Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches()) {
			field.setError(activity.getString(com.velrevel.client.panel.R.string.legacy_invalid_email));
			field.requestFocus();
			return false;
		}
		return true;
	}
}
