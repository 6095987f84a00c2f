package com.velrevel.client.panel.activity;

/**
 * Sends the password reset request off the main thread.
 */
public class PasswordResetRunnable implements Runnable {

	private final ForgotPasswordActivity_ activity;

	public PasswordResetRunnable(ForgotPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendPasswordReset();
	}
}
