package com.almeren.client.common.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.almeren.client.common.model.Demographic;
import com.almeren.client.common.model.UserCredentials;
import com.velrevel.client.panel.R;

/**
 * The panel ("velrevel") account: the credentials the login or registration returned, the
 * profile the user filled in, and the debug flag the server set. All of it is kept in the
 * "velrevel_user" preferences, so the sign-in survives a restart; logOut clears it.
 */
public class PlacedUserInfoProvider extends UserInfoProvider {

	private static PlacedUserInfoProvider instance;
	private static String serviceUrl;

	private SharedPreferences prefs;
	private Demographic demographic;

	public static synchronized PlacedUserInfoProvider getInstance() {
		if (instance == null) {
			instance = new PlacedUserInfoProvider();
		}
		return instance;
	}

	/** The panel server's base address, from the legacy_service_url setting. */
	public static String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public String getName() {
		return "velrevel";
	}

	@Override
	public void initialize(Context context) {
		prefs = context.getSharedPreferences("velrevel_user", Context.MODE_PRIVATE);
		serviceUrl = context.getString(R.string.legacy_service_url);
		String stored = prefs.getString("demographic", null);
		demographic = stored == null ? null : Demographic.fromJSON(stored);
	}

	@Override
	public boolean isLoggedIn() {
		return prefs != null && prefs.getString("key", null) != null;
	}

	/** A registered user has an account on the server, signed in or not. */
	public boolean isRegistered() {
		return prefs != null && prefs.getBoolean("registered", false);
	}

	/** Login is offered while nobody is signed in. */
	public boolean isLoginAvailable() {
		return !isLoggedIn();
	}

	public boolean hasProfile() {
		return demographic != null;
	}

	public boolean isProfileComplete() {
		return hasProfile();
	}

	@Override
	public boolean isDebugMode() {
		return prefs != null && prefs.getBoolean("debug", false);
	}

	public boolean isDebug() {
		return isDebugMode();
	}

	/** Null while nobody is signed in. */
	@Override
	public UserCredentials getCredentials() {
		if (!isLoggedIn()) {
			return null;
		}
		UserCredentials credentials = new UserCredentials();
		credentials.setEmail(prefs.getString("email", null));
		credentials.setPassword(prefs.getString("password", null));
		credentials.setKey(prefs.getString("key", null));
		credentials.setId(prefs.getString("id", null));
		credentials.setEmailVerified(prefs.getBoolean("email_verified", false));
		return credentials;
	}

	public UserCredentials getUser() {
		return getCredentials();
	}

	/** Stores what the server returned for a login or registration; the user is then signed in. */
	public void setCredentials(UserCredentials credentials, boolean debug) {
		prefs.edit().putString("email", credentials.getEmail())
				.putString("password", credentials.getPassword())
				.putString("key", credentials.getKey())
				.putString("id", credentials.getId())
				.putBoolean("email_verified", credentials.isEmailVerified())
				.putBoolean("registered", true)
				.putBoolean("debug", debug)
				.apply();
	}

	public Demographic getDemographic() {
		return demographic;
	}

	public void setDemographic(Demographic demographic) {
		this.demographic = demographic;
	}

	/** Writes the profile set by setDemographic. */
	public void save() {
		prefs.edit().putString("demographic", demographic == null ? null : demographic.toJSON()).apply();
	}

	/** The application's logOut has already cleared the account when a new session starts. */
	public void onSessionStart() {
	}

	@Override
	public void logOut() {
		if (prefs != null) {
			prefs.edit().clear().apply();
		}
		demographic = null;
	}
}
