package com.almeren.client.common.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An outside account the user can link on the services screen. The link is kept in the
 * provider's preferences; a linked account is active and stop() ends its collection until the
 * next start.
 */
public abstract class ServiceProvider extends InitializableProvider implements ProviderConfig {

	protected SharedPreferences prefs;
	private boolean stopped;

	@Override
	public void initialize(Context context) {
		prefs = context.getSharedPreferences("provider_" + getKey(), Context.MODE_PRIVATE);
	}

	/** The tag of its check box and its key in the application's registry. */
	public String getKey() {
		return getName();
	}

	public abstract int getIconResource();

	@Override
	public boolean isLoggedIn() {
		return prefs != null && prefs.getBoolean("linked", false);
	}

	@Override
	public boolean isConnected() {
		return isLoggedIn();
	}

	/** Records the link after a successful sign-in. */
	public void setLinked(boolean linked) {
		if (prefs != null) {
			prefs.edit().putBoolean("linked", linked).apply();
		}
		stopped = false;
	}

	@Override
	public void logout() {
		setLinked(false);
	}

	public boolean isActive() {
		return isConnected() && !stopped;
	}

	public void stop() {
		stopped = true;
	}
}
