package com.velrevel.client.panel.activity;

import com.almeren.client.util.http.ClientException;

/**
 * Registers a new account (POST /user/register). An e-mail already taken (HTTP 409) shows the
 * "account exists" message.
 */
public class RegisterTask extends AccountTask {

	private final String accountExistsMessage;

	public RegisterTask(PanelRegisterActivity activity, PanelRegisterActivity screen) {
		super(activity, "/user/register", screen.processingMessage, screen.errorMessage);
		this.accountExistsMessage = screen.accountExistsMessage;
	}

	@Override
	protected void onFailure(ClientException e) {
		if (e.getMessage() != null && e.getMessage().startsWith("HTTP 409")) {
			failure = accountExistsMessage;
		}
	}
}
