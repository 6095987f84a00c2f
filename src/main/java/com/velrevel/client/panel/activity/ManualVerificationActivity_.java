/*
 * Sets the manual verification layout, binds the four view fields and wires the create-account,
 * login and submit clicks. All of this happens before ManualVerificationActivity's onCreate, which
 * uses the field, both links and the title view.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class ManualVerificationActivity_ extends ManualVerificationActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.manual_verification);
		submitButton = (Button) findViewById(R.id.verification_submit);
		verificationField = (EditText) findViewById(R.id.verification_field);
		gotoLoginButton = (TextView) findViewById(R.id.goto_login_button);
		createAccountButton = (TextView) findViewById(R.id.create_account_button);
		findViewById(R.id.create_account_button).setOnClickListener(
				new CreateAccountClickListener(this));
		findViewById(R.id.goto_login_button).setOnClickListener(
				new LoginClickListener(this));
		findViewById(R.id.verification_submit).setOnClickListener(
				new SubmitClickListener(this));
		super.onCreate(savedInstanceState);
	}

}
