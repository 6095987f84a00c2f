package com.velrevel.client.panel.activity;

import com.almeren.client.common.model.UserCredentials;

/**
 * Logs in (POST /user/login) with the typed credentials.
 */
public class LoginTask extends AccountTask {

	public LoginTask(PanelLoginActivity activity, PanelLoginActivity screen) {
		super(activity, "/user/login", screen.processingMessage, screen.errorMessage);
	}

	public final void execute(UserCredentials credentials) {
		execute(credentials.getEmail(), credentials.getPassword());
	}
}
