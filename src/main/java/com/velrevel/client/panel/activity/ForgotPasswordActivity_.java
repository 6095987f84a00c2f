/*
 * Binds the layout, email field and submit listener before the parent's onCreate runs. It also
 * moves the reset request to a background task through PanelTaskRunner, so onSubmit's toast
 * appears without waiting for the request.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.velrevel.client.panel.PanelTaskRunner;
import com.velrevel.client.panel.R;

public class ForgotPasswordActivity_ extends ForgotPasswordActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.forgot_password);
        emailField = (EditText) findViewById(R.id.forgot_email_field);
        findViewById(R.id.forgot_submit_button).setOnClickListener(new ForgotPasswordSubmitListener(this));
        super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void requestPasswordReset() {
		PanelTaskRunner.runInBackground(new PasswordResetRunnable(this));
	}

	/** The parent's request itself; the runnable calls it off the main thread. */
	final void sendPasswordReset() {
		super.requestPasswordReset();
	}
}
