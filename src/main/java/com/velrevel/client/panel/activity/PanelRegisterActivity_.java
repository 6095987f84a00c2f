/*
 * Subclass that loads the message strings, sets the register layout, binds the three text fields
 * and attaches the sign-up and have-account click listeners, all before it calls the parent
 * onCreate.
 */
package com.velrevel.client.panel.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.velrevel.client.panel.R;

public class PanelRegisterActivity_ extends PanelRegisterActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Resources resources_ = this.getResources();
		processingMessage = resources_.getString(R.string.processing_registration);
		accountExistsMessage = resources_.getString(R.string.g_account_exists);
		appName = resources_.getString(R.string.app_name);
		errorMessage = resources_.getString(R.string.error_processing_request);
		setContentView(R.layout.register);
		emailField = ((EditText) findViewById(R.id.register_email_field));
		confirmPasswordField = ((EditText) findViewById(R.id.register_confirm_password_field));
		passwordField = ((EditText) findViewById(R.id.register_password_field));
		findViewById(R.id.register_sign_up_button).setOnClickListener(new SignUpClickListener(this));
		findViewById(R.id.register_have_account_button).setOnClickListener(new HaveAccountClickListener(this));
		// super.onCreate comes last so that the parent setup, and the validation that runs later,
		// find the fields and strings already set.
		super.onCreate(savedInstanceState);
	}

}
