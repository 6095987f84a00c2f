/*
 * Persists the refresh token (pfresh), access token (ptok), subject key and password, and
 * registered flag in the "AppPrefs" shared preferences, and reports the fine-location permission
 * state. Tokens are written as JSON with Gson; the pfresh token is read back with Gson and the
 * ptok with AccessTokenResponse.fromJson. Storing a new non-null ptok also stamps its storage
 * time, which isPtokExpired checks against a 12-hour limit, and calls MovementSetup.configureUser.
 * Separate instances all share the same preference file, so a value written through one is seen by
 * the others.
 */
package app.tracking;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.almeren.client.model.AccessTokenResponse;
import com.almeren.client.model.BasicSession;

public final class LocalTokenCache {
    public final Context context;

    public static String minSdkVersion = "NA";
    public static String targetSdkVersion = "NA";
    public static String appVersion = "NA";

    public LocalTokenCache(Context context) {
        // Keeps the application context so the cache does not retain a caller's Activity.
        this.context = context.getApplicationContext();
    }

    public final String getLocationPermissionStatus() {
        // Checks only ACCESS_FINE_LOCATION, so a device with just coarse location granted reports
        // "denied".
        int status = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        switch (status) {
            case PackageManager.PERMISSION_DENIED:
                return "denied";
            case PackageManager.PERMISSION_GRANTED:
                return "granted";
            default:
                // Any status other than the two PackageManager constants is returned as its
                // number.
                return String.valueOf(status);
        }
    }

    public final BasicSession getCachedPfreshToken() {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        String json = preferences.getString("LAST_CACHED_PFRESH_TOKEN", null);
        Gson gson = new Gson();
        // Gson returns null for a null string, so this is null when no pfresh token is stored.
        final BasicSession basicSession = gson.fromJson(json, BasicSession.class);
        return basicSession;
    }

    public final AccessTokenResponse getCachedPtok() {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        String json = preferences.getString("LAST_CACHED_PTOK", null);
        AccessTokenResponse cachedPtok = AccessTokenResponse.fromJson(json);
        return cachedPtok;
    }

    public final boolean isRegistered() {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        String registeredState = preferences.getString("IS_REGISTERED", null);
        // Boolean.valueOf is true only for "true" (ignoring case), so a missing entry reads as
        // false.
        return Boolean.valueOf(registeredState);
    }

    /**
     * A null session writes a null string, which SharedPreferences treats as removing the key, so
     * a later read gives null.
     */
    public final void cachePfreshToken(BasicSession basicSession) {
        String json = null;
        if (basicSession != null) {
            Gson gson = new Gson();
            json = gson.toJson(basicSession);
        }
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("LAST_CACHED_PFRESH_TOKEN", json)
                .apply();
    }

    /**
     * A null key removes the entry rather than storing anything.
     */
    public final void cacheSubjectKey(String subjectKey) {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("LAST_CACHED_SUBJECT_KEY", subjectKey)
                .apply();
    }

    public final void cacheSubjectPassword(String subjectPassword) {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("LAST_CACHED_SUBJECT_PASSWORD", subjectPassword)
                .apply();
    }

    public final void cachePtok(AccessTokenResponse ptokResponse) {
        if (ptokResponse != getCachedPtok()) {
            String json = null;
            if (ptokResponse != null) {
                Gson gson = new Gson();
                json = gson.toJson(ptokResponse);
            }
            SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
            preferences.edit()
                    .putString("LAST_CACHED_PTOK", json)
                    .putLong("LAST_CACHED_PTOK_TIME", System.currentTimeMillis()) // update the time which the ptok was stored
                    .apply();

            // Only a non-null token reaches MovementSetup.configureUser; passing null clears the
            // cached ptok, and it does not skip the new timestamp.
            if (ptokResponse != null) {
                // we have a new ptok; set up the newly registered user
                MovementSetup.configureUser(context, ptokResponse.getAuthenticationToken());
            }
        }
    }

    public final void setRegistered(boolean registered) {
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("IS_REGISTERED", String.valueOf(registered))
                .apply();
    }

    /**
     * Used to decide whether a ptok must be fetched: the pfresh token is checked first, then the
     * ptok, then the ptok's age.
     */
    public final boolean isPtokExpired() {
        final BasicSession basicSession = getCachedPfreshToken();
        if (basicSession == null) {
            return false; // there is no stored pfresh token, we aren't registered/consented/logged in
        } else {
            final AccessTokenResponse ptokResponse = getCachedPtok();
            if (ptokResponse == null) {
                return true; // there is not current ptok, but that's ok we'll get one
            } else {
                // we're registered but an "expired" ptok may not actually be expired yet.
                final SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                // A missing timestamp reads as 0, so the age equals the whole epoch time and the
                // ptok counts as expired.
                long lastPtokStoredTime = prefs.getLong("LAST_CACHED_PTOK_TIME", 0);
                // a cached ptok older than 12 hours counts as expired
                boolean result = (now - lastPtokStoredTime) > 43200000L;
                // E.g. stored at 1,000 ms and now 43,201,001 ms: the age 43,200,001 exceeds
                // 43,200,000 (12 × 60 × 60 × 1000), so true; at exactly 43,200,000 it is still
                // false.
                return result;
            }
        }
    }

    /**
     * Forgets the session, as on logout: the tokens, the subject key and password, and the
     * registered flag.
     */
    public final void clear() {
        // apply writes to disk asynchronously, but reads through this preference file see the
        // removal at once.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                .remove("LAST_CACHED_PTOK")
                .remove("LAST_CACHED_PTOK_TIME")
                .remove("LAST_CACHED_PFRESH_TOKEN")
                .remove("LAST_CACHED_SUBJECT_KEY")
                .remove("LAST_CACHED_SUBJECT_PASSWORD")
                .remove("IS_REGISTERED")
                .apply();
    }
}
