package com.almeren.client.common.provider;

/**
 * The sign-in state of a linked account, as the services screen and the app settings read it.
 */
public interface ProviderConfig {

	boolean isLoggedIn();

	boolean isConnected();

	void logout();
}
