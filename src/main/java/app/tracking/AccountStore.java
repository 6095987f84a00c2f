/*
 * Stores a single user profile across several SharedPreferences files and rebuilds it on demand. A
 * boolean flag in the "Velrevel" file records whether an account is stored, and the profile fields
 * live in "global_preferences". The identifier and password are read from "AppPrefs" through the
 * LocalTokenCache's context and are saved through that cache's own methods. loadAccount returns
 * null unless both the flag and a cached identifier exist. saveAccount writes only when the cache
 * reports registration, and a null account clears the profile file and resets the flag.
 */
package app.tracking;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.almeren.client.MainApplication;
import com.almeren.client.model.UserProfile;

import analytics.AnalyticsTracker;

public final class AccountStore {

    /**
     * Set lazily by getInstance from the application object.
     */
    public static AccountStore instance;

    public final Context appContext;

    public LocalTokenCache preferences;

    public AccountStore(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Must have a non-null context.");
        }
        // Keeping the application context rather than the caller's lets the store outlive an
        // activity or service that created it.
        appContext = context.getApplicationContext();
        // loadAccount reads this cache's context field directly to reach "AppPrefs".
        preferences = new LocalTokenCache(context);
    }

    public static AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore(MainApplication.getInstance());
        }
        return instance;
    }

    /**
     * Returns null when the has-account flag is false or absent, or when no identifier is cached;
     * otherwise fields come from stored values, and strings that were never stored stay null.
     */
    public UserProfile loadAccount() {
        SharedPreferences wrapper = appContext.getSharedPreferences("Velrevel", Context.MODE_PRIVATE);
        if (!wrapper.getBoolean("sdk_velrevel_has_account", false)) {
            return null;
        }
        SharedPreferences pref = appContext.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
        appContext.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        String id = preferences.context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getString("LAST_CACHED_SUBJECT_KEY", null);
        if (id == null) {
            return null;
        }
        String email = pref.getString("sdk_email", null);
        UserProfile account = new UserProfile();
        // A missing id reads as 0, not null, so an account saved with a null id (which removes
        // sdk_id) loads back with id 0.
        final int accountId = pref.getInt("sdk_id", 0);
        account.setId(accountId);
        account.setIdentifier(id);
        account.setEmail(email);
        // The password is loaded only when an email is stored; with no email it stays null even if
        // a password is cached.
        account.setPassword(email != null
                ? preferences.context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                        .getString("LAST_CACHED_SUBJECT_PASSWORD", null)
                : null);
        account.setFirstName(pref.getString("sdk_first_name", null));
        account.setLastName(pref.getString("sdk_last_name", null));
        // The contains checks on this field and the next two Boolean fields keep three states: a
        // key never written, or removed by saveAccount, loads as null instead of false.
        account.setEmailVerified(pref.contains("sdk_email_verified") ?
                pref.getBoolean("sdk_email_verified", false) : null);
        account.setEmailOptIn(pref.contains("sdk_email_opted_in") ?
                pref.getBoolean("sdk_email_opted_in", false) : null);
        account.setStreet1(pref.getString("sdk_street1", null));
        account.setStreet2(pref.getString("sdk_street2", null));
        account.setCity(pref.getString("sdk_city", null));
        account.setState(pref.getString("sdk_state", null));
        account.setZipCode(pref.getString("sdk_zip_code", null));
        account.setCountry(pref.getString("sdk_country", null));
        account.setLoggedIn(pref.contains("sdk_client_logged_in") ?
                pref.getBoolean("sdk_client_logged_in", false) : null);
        return account;
    }

    /**
     * A null account clears the stored profile. Otherwise nothing at all is written unless the
     * token cache reports registration, so saves made before registration are dropped without
     * error.
     */
    public void saveAccount(final UserProfile account) {
        final SharedPreferences pref = appContext.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
        appContext.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        final SharedPreferences wrapper = appContext.getSharedPreferences("Velrevel", Context.MODE_PRIVATE);

        if (account == null) {
            // Clearing removes every profile key, including sdk_id and the Boolean flags; this
            // branch does not touch the identifier or password handled by the token cache.
            pref.edit().clear().apply();
            wrapper.edit().putBoolean("sdk_velrevel_has_account", false).apply();
            // Tells Android's backup service that app data changed so that a backup can be
            // scheduled.
            new BackupManager(appContext).dataChanged();
            return;
        }

        if (preferences.isRegistered()) {
            preferences.cacheSubjectKey(account.getIdentifier());
            final String password = account.getPassword();
            // A null password leaves any password cached earlier unchanged, because
            // cacheSubjectPassword is not called.
            if (password != null) {
                preferences.cacheSubjectPassword(password);
            }

            final SharedPreferences.Editor editor = pref.edit()
                    .putString("sdk_email", account.getEmail())
                    .putString("sdk_first_name", account.getFirstName())
                    .putString("sdk_last_name", account.getLastName())
                    .putString("sdk_street1", account.getStreet1())
                    .putString("sdk_street2", account.getStreet2())
                    .putString("sdk_city", account.getCity())
                    .putString("sdk_state", account.getState())
                    .putString("sdk_zip_code", account.getZipCode())
                    .putString("sdk_country", account.getCountry());
            if (account.getId() != null) {
                editor.putInt("sdk_id", account.getId());
            } else {
                editor.remove("sdk_id");
            }
            // Each null Boolean removes its key instead of writing false, which is what lets
            // loadAccount return null for it.
            Boolean boolValue = null;
            if ((boolValue = account.getEmailOptIn()) != null) {
                editor.putBoolean("sdk_email_opted_in", boolValue);
            } else {
                editor.remove("sdk_email_opted_in");
            }
            if ((boolValue = account.getEmailVerified()) != null) {
                editor.putBoolean("sdk_email_verified", boolValue);
            } else {
                editor.remove("sdk_email_verified");
            }
            if ((boolValue = account.getLoggedIn()) != null) {
                editor.putBoolean("sdk_client_logged_in", boolValue);
            } else {
                editor.remove("sdk_client_logged_in");
            }
            editor.apply();
            // Setting this flag is what lets loadAccount return the profile later.
            wrapper.edit().putBoolean("sdk_velrevel_has_account", true).apply();
            // String.valueOf on a null Integer id yields the text "null", which is what the
            // tracker receives in that case.
            AnalyticsTracker.getInstance().setUserId(String.valueOf(account.getId()));
            new BackupManager(appContext).dataChanged();
        }
    }

    /**
     * Consent is the same registration check that gates saveAccount.
     */
    public boolean hasConsent() {
        return preferences.isRegistered();
    }


}
