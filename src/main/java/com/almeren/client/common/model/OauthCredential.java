package com.almeren.client.common.model;

/**
 * The user name and password a new account is registered with.
 */
public class OauthCredential {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
