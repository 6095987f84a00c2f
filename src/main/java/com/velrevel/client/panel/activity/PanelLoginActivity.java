/*
 * Login screen that validates the email and password fields, then runs LoginTask with credentials
 * whose email and username are both the entered email. PanelLoginActivity_ binds the fields and
 * resource strings before onCreate. onResume calls redirectToProfileIfNeeded each time the screen
 * shows, and two methods open the forgot-password and registration screens.
 */
package com.velrevel.client.panel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.almeren.client.util.ActivityHelper;
import com.almeren.client.common.activity.BaseActivity;
import com.almeren.client.common.model.UserCredentials;
import com.almeren.client.util.FieldValidator;
import com.velrevel.client.panel.R;

public class PanelLoginActivity extends BaseActivity {

	EditText passwordField;

	EditText emailField;

	/**
	 * Resource strings loaded by PanelLoginActivity_ before onCreate runs.
	 */
	String processingMessage;
	String errorMessage;
	String appName;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.getHelper().setTitle(this.getResources().getString(R.string.login_title));

		ActivityHelper.prepare(this);

		// The password field's keyboard action is handled by PasswordEditorActionListener.
		this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
		final TextView txt = (TextView) this.findViewById(R.id.login_title_text);
		txt.setTypeface(FontLoader.load(getAssets(),getResources().getString(R.string.font_page_title)));

		// report the screen view
		com.google.analytics.tracking.android.m.b().f("Login Page");
	}

	@Override
	protected void onResume() {

		super.onResume();
		redirectToProfileIfNeeded();
	}

	@Override
    public void onStart() {
        super.onStart();

        com.flurry.android.e.a(this, getBaseApplication().getAppSecret());
        com.flurry.android.e.a();
        com.flurry.android.e.b();
     }

     @Override
    public void onStop() {
        super.onStop();

        com.flurry.android.e.a(this);
    }

	final void attemptLogin() {
		// The keyboard is hidden before validation so error messages on the fields are not
		// covered.
		final InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.emailField.getApplicationWindowToken(), 0);

		boolean valid = true;
		// check required fields, then a valid email, then the password.
		if (!FieldValidator.validateRequired(this, this.emailField, R.string.email_required)) {
			valid = false;
		} else if (!FieldValidator.validateEmail(this, this.emailField)) {
			valid = false;
		} else if (!FieldValidator.validateRequired(this, this.passwordField, R.string.password_required)) {
			valid = false;
		}

		if (valid) {
			// perform the user login attempt.
			final UserCredentials credentials = new UserCredentials();
			// The entered email fills both the email and username of the credentials.
			credentials.setEmail(this.emailField.getText().toString());
			credentials.setUsername(this.emailField.getText().toString());
			credentials.setPassword(this.passwordField.getText().toString());
			new LoginTask(this, this).execute(credentials);
		}
	}

	protected final void openForgotPassword() {
		this.startActivity(new Intent(this, PanelForgotPasswordActivity.class));
	}

	final void openRegister() {
		this.startActivity(new Intent(this, PanelRegisterActivity_.class));
	}

}
