package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3 login session. The Facebook sign-in service is not rebuilt:
 * opening a session signs in at once, on the device, with the permissions asked for, and the
 * sign-in is kept in the "facebook_session" preferences so that a new session finds the token
 * (CREATED_TOKEN_LOADED). The status callbacks are called on every change of state, as the
 * screens expect. The SDK's served build needs the support library, which is not served.
 */
public class Session {

    /** Called on every change of the session's state. */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** What to open the session with; only the callback is used. */
    public static class OpenRequest {
        StatusCallback callback;
        List<String> permissions = new ArrayList<String>();

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = new ArrayList<String>(permissions);
            return this;
        }
    }

    /** More permissions for an open session. */
    public static class NewPermissionsRequest {
        StatusCallback callback;
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions);
        }

        public NewPermissionsRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static Session activeSession;

    private final SharedPreferences prefs;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state;

    public Session(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("facebook_session", Context.MODE_PRIVATE);
        state = prefs.getBoolean("token", false) ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
        String stored = prefs.getString("permissions", "");
        if (stored.length() > 0) {
            permissions.addAll(Arrays.asList(stored.split(",")));
        }
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * A session saved in the bundle is made again from the stored token; without a saved one
     * it gives null. The token cache argument is not used.
     */
    public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback,
            Bundle bundle) {
        if (bundle == null || !bundle.getBoolean("com.facebook.Session.saved", false)) {
            return null;
        }
        Session session = new Session(context);
        if (callback != null) {
            session.addCallback(callback);
        }
        return session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && bundle != null) {
            bundle.putBoolean("com.facebook.Session.saved", true);
        }
    }

    /** Opens the session, on the device at once; the request's callback and the others hear it. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final List<String> getPermissions() {
        return new ArrayList<String>(permissions);
    }

    public final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public final void openForRead(OpenRequest request) {
        if (request.callback != null) {
            addCallback(request.callback);
        }
        grant(request.permissions);
        setState(SessionState.OPENED);
    }

    public final void requestNewPublishPermissions(NewPermissionsRequest request) {
        if (request.callback != null) {
            addCallback(request.callback);
        }
        grant(request.permissions);
        setState(SessionState.OPENED_TOKEN_UPDATED);
    }

    /** The sign-in finishes on the device, so no activity result belongs to the session. */
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final void closeAndClearTokenInformation() {
        permissions.clear();
        prefs.edit().clear().apply();
        setState(SessionState.CLOSED);
    }

    private void grant(List<String> more) {
        for (String permission : more) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
        StringBuilder joined = new StringBuilder();
        for (String permission : permissions) {
            if (joined.length() > 0) joined.append(',');
            joined.append(permission);
        }
        prefs.edit().putBoolean("token", true).putString("permissions", joined.toString()).apply();
    }

    private void setState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, null);
        }
    }
}
