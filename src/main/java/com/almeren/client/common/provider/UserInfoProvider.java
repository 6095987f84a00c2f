package com.almeren.client.common.provider;

import android.content.Context;

import com.almeren.client.common.model.UserCredentials;

/**
 * The signed-in user as the panel screens read it. There is one such user per process: the
 * instance is PlacedUserInfoProvider's.
 */
public abstract class UserInfoProvider extends InitializableProvider {

	public static UserInfoProvider getInstance() {
		return PlacedUserInfoProvider.getInstance();
	}

	public abstract boolean isLoggedIn();

	public abstract UserCredentials getCredentials();

	/** The signed-in user's id and e-mail state; the same record as getCredentials. */
	public final UserCredentials getUserInfo() {
		return getCredentials();
	}

	public abstract boolean isDebugMode();

	public final boolean isDebugUser() {
		return isDebugMode();
	}

	/** Signs the user out, as the "log out" menu item does. */
	public final void clear(Context context) {
		logOut();
	}

	public abstract void logOut();
}
