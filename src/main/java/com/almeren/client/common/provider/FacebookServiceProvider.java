package com.almeren.client.common.provider;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.velrevel.client.panel.R;

/**
 * The Facebook account, over the SDK's active session: linked while that session is open.
 * Posting and redeeming need the publish permission, which is asked for when missing.
 */
public class FacebookServiceProvider extends ServiceProvider {

	static final String PUBLISH_PERMISSION = "publish_actions";

	private static FacebookServiceProvider instance;

	public static synchronized FacebookServiceProvider getInstance() {
		if (instance == null) {
			instance = new FacebookServiceProvider();
		}
		return instance;
	}

	/**
	 * Makes the activity's session the active one: the running one, else the one saved in the
	 * bundle, else a new one, which is opened at once when a token is stored.
	 */
	public static void restoreSession(Activity activity, Bundle savedInstanceState,
			Session.StatusCallback callback) {
		Session session = Session.getActiveSession();
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(activity, null, callback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(activity);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(activity).setCallback(callback));
			}
		}
	}

	@Override
	public String getName() {
		return "facebook";
	}

	@Override
	public int getIconResource() {
		return R.drawable.legacy_service_icon;
	}

	@Override
	public boolean isLoggedIn() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/** Opens the active session; the callback hears the result. */
	public void login(Activity activity, Session.StatusCallback callback) {
		Session session = Session.getActiveSession();
		if (session == null || session.getState() == SessionState.CLOSED) {
			Session.openActiveSession(activity, true, callback);
		} else if (!session.isOpened()) {
			session.openForRead(new Session.OpenRequest(activity).setCallback(callback));
		} else if (callback != null) {
			callback.call(session, session.getState(), null);
		}
		setLinked(true);
	}

	/**
	 * True when the open session may already publish. Otherwise the session is opened or asked
	 * for the permission, the callback hears the result, and this returns false.
	 */
	public boolean requestPublishPermissions(Activity activity, Session.StatusCallback callback) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()
				&& session.getPermissions().contains(PUBLISH_PERMISSION)) {
			return true;
		}
		if (session == null || !session.isOpened()) {
			login(activity, null);
			session = Session.getActiveSession();
		}
		session.requestNewPublishPermissions(
				new Session.NewPermissionsRequest(activity, PUBLISH_PERMISSION).setCallback(callback));
		return false;
	}

	/** A redemption is shared on Facebook, so it needs what a post needs. */
	public boolean requestRedeem(Activity activity, Session.StatusCallback callback) {
		return requestPublishPermissions(activity, callback);
	}

	@Override
	public void logout() {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
		super.logout();
	}
}
